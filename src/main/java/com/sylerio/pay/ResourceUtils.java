/*
 * Looks up resource IDs by name and type in the context's own package, through the
 * PackageManager's Resources for that package. A null context, an empty name, type or package, or
 * an unknown package each return -1.
 */
package com.sylerio.pay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

public class ResourceUtils {
	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getResourceId(Context context, String resourceName,
			String resourceType) {
		if (context == null) {
			return -1;
		}
		
		String packageName = context.getPackageName();
		return getResourceIdInPackage(context, resourceName, resourceType,
				packageName);
	}

	private static int getResourceIdInPackage(
			Context context, String resourceName, String resourceType,
			String packageName) {
		int id = -1;
		// getIdentifier yields 0 when no resource matches, so getLayoutId(context, "main") for a
		// missing layout returns 0, not -1; callers must treat both as not found.
		if (context != null && !TextUtils.isEmpty(resourceName) && !TextUtils.isEmpty(resourceType) && !TextUtils.isEmpty(packageName)) {
			
			try {
				PackageManager pm = getPackageManagerOrNull(context);
				if (pm != null) {
					Resources res = pm.getResourcesForApplication(packageName);
					if (res != null) {
						id = res.getIdentifier(resourceName, resourceType,
								packageName);
					}

				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return id;
	}

	private static PackageManager getPackageManagerOrNull(Context context) {
		return context == null ? null : context.getPackageManager();
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, name, "string");
	}

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

}
