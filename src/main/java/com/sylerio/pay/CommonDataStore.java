/*
 * Holds one process-wide string in a static field; setCommonData replaces it only when given a
 * non-null Context.
 */
package com.sylerio.pay;

import android.content.Context;

public class CommonDataStore {
	
	private static String commonData = null;
	
	public static String getCommonData(){
		return commonData;
	}
	
	public static void setCommonData(Context context, String str){
		if(context!=null){
			commonData = str;
			LogUtils.logInfo("commondata:"+commonData);
		}
	}
	
}
