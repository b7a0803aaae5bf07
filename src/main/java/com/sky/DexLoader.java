/*
 * getLoader returns the static loader field, and init leaves that field unset.
 */
package com.sky;

import android.annotation.SuppressLint;
import android.content.Context;

import dalvik.system.DexClassLoader;

@SuppressLint("NewApi")
public class DexLoader {
	private static boolean loaded = false;
	private static DexClassLoader loader;

	public static void init(Context context){
		// loading is disabled
	}

	public static DexClassLoader getLoader(){
		return loader;
	}
}
