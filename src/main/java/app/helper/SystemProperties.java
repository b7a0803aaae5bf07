/*
 * Reads a system property by calling the static get(String) of android.os.SystemProperties through
 * ReflectUtil. It returns the result's toString, or null when the call yields null.
 */
package app.helper;

import android.content.Context;

// 读取系统属性 android.os.SystemProperties (隐藏接口, 通过反射)
public class SystemProperties {

	private static final String CLASS_NAME = "android.os.SystemProperties";

	public static String get(String key) {
		// Passes a null context, so no class loader is handed to ReflectUtil.loadClass.
		return get(null, key);
	}

	public static String get(Context context, String key) {
		ClassLoader loader = context != null ? context.getClassLoader() : null;
		Object value = ReflectUtil.invokeStaticMethod(ReflectUtil.loadClass(loader, CLASS_NAME), "get",
				new Class<?>[] {String.class}, key);
		return value == null ? null : value.toString();
	}
}
