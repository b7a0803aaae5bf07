/*
 * Helpers that parse numbers leniently, read this app's label and meta-data, and read an asset
 * file into a string. They also build the JSON strings for a third-party SDK: one puts common info
 * with SDK name, version and an optional map under "encryptThirdSdk", and one puts name and
 * version under the queryThirdSdkParams key from Constants. Failures are caught and turned into
 * null, an empty string or an empty JSON object.
 */
package com.sylerio.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些配置工具类<br>
 * app通用一些方法<br>
 * 
 *
 */
public class ConfigUtils {

	/**
	 * Drops everything from the first dot before parsing, so "12.9" gives 12 and "-3.5" gives -3.
	 * Null or blank input gives 0, and text that is not an integer after the cut makes
	 * Integer.valueOf throw NumberFormatException to the caller.
	 */
	public static int parseIntSafe(String str) {
		int result = 0;
		if (StringUtils.isNotBlank(str)) {
			if (str.contains(".")) {
				str = str.substring(0, str.indexOf("."));
			}
			result = Integer.valueOf(str);
		}
		return result;
	}
	/**
	 * 获取App的名称
	 * @param context Context
	 * @return 应用名称
	 */
	public static String getAppName(Context context) {
		String name = null;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			name = info.applicationInfo.loadLabel(pm).toString();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 获取配置文件中的key对应的字符串值<br>
	 * 
	 * @param context Context
	 * @param key 字符串的key
	 * @param defaultValue 默认值
	 * @return 配置文件中的key对应的字符串值
	 */
	public static String getMetaDataString(Context context, String key, String defaultValue) {
		// A null context or blank key returns the empty string, not defaultValue.
		String result = "";
		if (context == null || StringUtils.isBlank(key)) {
			return result;
		}
		else {
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (appInfo != null) {
					Object obj = appInfo.metaData == null ? null : appInfo.metaData.get(key);
					if (obj != null) {
						// An empty String value keeps defaultValue, while any other non-null
						// value, such as integer 5, becomes "5".
						if (!(obj instanceof String) || !((String) obj).isEmpty()) {
							defaultValue = String.valueOf(obj);
						}
					}
				}
				else {
					defaultValue = "";
				}
				result = defaultValue;
			}
			catch (Exception e) {
				e.printStackTrace();
				// After an exception, result stays the empty string rather than defaultValue.
				LogUtils.logInfo("get meta data fail. key: " + key + " ,value: ");
			}
		}
		return result;
	}


     public static String buildEncryptThirdSdkJson(Context context, String thridSdkName, String thridSdkVer, Map<String, String> map) {

         JSONObject result = new JSONObject();
         try {
             // The common-info object comes from getCommonInfo(Context) on the named class, called
             // through Reflect with a null target. A missing class, a result that is not a
             // JSONObject, or a null result lands in the catch and leaves result as "{}".
             JSONObject encryptThridSdkJsonObj = (JSONObject) Reflect.invokeDeclaredMethod("com.mt.util.common.Tool", "getCommonInfo", null, new Class<?>[]{Context.class}, context);
             encryptThridSdkJsonObj.put(Constants.THIRD_SDK_NAME, thridSdkName);
             encryptThridSdkJsonObj.put(Constants.THIRD_SDK_VER, thridSdkVer);

             // The "encrypt" object is added only for a non-empty map, and null entries are
             // skipped.
             if (map != null && !map.isEmpty()) {
                 Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                 JSONObject encryptJsonObj = new JSONObject();
                 while (iterator.hasNext()) {
                     Map.Entry<String, String> me = iterator.next();
                     if (me != null) {
                         encryptJsonObj.put(me.getKey(), me.getValue());
                     }
                 }
                 encryptThridSdkJsonObj.put("encrypt", encryptJsonObj);
             }
             result.put("encryptThirdSdk", encryptThridSdkJsonObj);
         } catch (Exception e) {
             LogUtils.logDebugError(e.toString());
         }
         return result.toString();

     }

     /**
      * Produces {"queryThirdSdkParams":{"thirdSdkName":…,"thirdSdkVer":…}} from the key strings
      * defined in Constants.
      */
     public static String buildQueryThirdSdkParamsJson(String thridSdkName, String thridSdkVer){
         JSONObject result = new JSONObject();
         JSONObject querySdkParamsJsonObj = new JSONObject();
         try {
             querySdkParamsJsonObj.put(Constants.THIRD_SDK_NAME,thridSdkName);
             querySdkParamsJsonObj.put(Constants.THIRD_SDK_VER,thridSdkVer);
             result.put(Constants.QUERY_THIRD_SDK_PARAMS,querySdkParamsJsonObj);
         } catch (JSONException e) {
             LogUtils.logDebugError(e.toString());
         }
         return result.toString();
     }

     public static String readAssetFile(Context context, String assetFileName, String encoding){
         if (context == null || StringUtils.isBlank(assetFileName)) {
             return null;
         }
         String result = null;
         AssetManager assetManager = context.getAssets();
         InputStream in = null;
         try {
             in = assetManager.open(assetFileName);
             // available() is taken as the whole file size, and readFully then fills exactly that
             // many bytes. Any failure, including an unknown encoding, returns null.
             int length = in.available();
             byte[] buffer = new byte[length];
             new DataInputStream(in).readFully(buffer);
             in.close();
             result = new String(buffer, encoding);
         } catch (Exception e) {
             e.printStackTrace();
         }
         return result;
     }
}
