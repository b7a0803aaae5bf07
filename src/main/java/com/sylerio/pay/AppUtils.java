/*
 * Stateless static helpers over the Android PackageManager, ActivityManager and a few system
 * services. They read this app's label, version and manifest meta-data, inspect other installed
 * packages and APK files, start, install or uninstall apps, and report process, service,
 * orientation and device state. Most lookups catch their exceptions, print the stack trace and
 * return a fallback of null, 0, false or an empty string, so callers see failure only through that
 * value. Several methods first reject a null context or a blank package name through
 * StringUtils.isBlank. isMainProcess combines getPackageName with getProcessName, and
 * getOwnMetaDataString passes this app's own package name into getMetaDataString.
 */
package com.sylerio.pay;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class AppUtils {


    /**
     * 获取App的名称
     *
     * @param context Context
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        String name = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Looks up this app's own package entry, and loadLabel turns the manifest label into
            // text; any exception along the way leaves name as null.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            name = info.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Kill掉当前进程 <br>
     * 一般不推荐使用<br>
     */
    public static void killCurrentProcess() {
        // Kills the process this code runs in, found by its own pid, so the caller cannot rely on
        // any statement after this call running.
        android.os.Process.killProcess(android.os.Process.myPid());
    }




    /**
     * 安装apk<br>
     *
     * @param context
     * @param filePath 文件路径
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type on a VIEW intent lets the system route the file, wrapped here as a
        // file URI, to the package installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed when context is not an Activity, for example the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动App,没有安装时，给出指示的<br>
     *
     * @param context
     * @param packageName    要启动的app包名
     * @param notInstallText 要提示的文字
     */
    public static void startAppOrToast(Context context, String packageName, String notInstallText) {
        // A null context or blank package name returns silently, so no toast is shown.
        if (context == null || StringUtils.isBlank(packageName)) {
            return;
        }
        // getLaunchIntentForPackage yields null when the package is missing or has no launcher
        // activity.
        Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The toast is shown only when the intent is null and a message was given. With a null
        // intent but blank text, control reaches the else branch, and whatever startActivity
        // throws is caught and printed.
        if (startIntent == null && !StringUtils.isBlank(notInstallText)) {
            Toast.makeText(context, notInstallText, Toast.LENGTH_SHORT).show();
        } else {
            try {
                context.startActivity(startIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否为系统应用<br>
     *
     * @param info app的info
     * @return
     */
    public static boolean isSystemApp(ApplicationInfo info) {
        // True only for a preinstalled system app that has not been updated, meaning FLAG_SYSTEM
        // is set and FLAG_UPDATED_SYSTEM_APP is clear. An updated system app therefore gives false
        // here but true in isSystemPackage.
        return info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 &&
                (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0);
    }

    /**
     * 获取当前App的版本名
     *
     * @param context Context
     * @return 当前App的版本名
     */
    public static String getVersionName(Context context) {
        String version = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // versionName comes straight from the manifest and stays null if the lookup throws.
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取配置文件中的key对应的值(字符串形式)<br>
     *
     * @param context     Context
     * @param packageName 包名
     * @param key         字符串的key
     * @return 配置文件中的key对应的值(字符串形式)
     */
    public static String getMetaDataString(Context context, String packageName, String key) {
        // The empty string, not null, is the fallback for bad arguments, an unknown package,
        // missing meta-data or a missing key.
        String result = "";
        if (context == null || StringUtils.isBlank(packageName) || StringUtils.isBlank(key)) {
            return result;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo != null) {
                Bundle bundle = appInfo.metaData;
                if (bundle != null && bundle.get(key) != null) {
                    // String.valueOf turns any meta-data type into text, so an integer value 100
                    // comes back as "100" and a boolean true as "true".
                    result = String.valueOf(bundle.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 卸载应用<br>
     * 可以是其他应用，也可以是自身
     *
     * @param context     Context
     * @param packageName 要卸载应用的包名
     */
    public static void uninstallApp(Context context, String packageName) {
        // The package: scheme names the app to remove, and ACTION_DELETE asks the user to confirm.
        // A failure to start the activity is only printed, so the caller gets no signal.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        try {
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取当前App的版本号
     *
     * @param context Context
     * @return 当前App的版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // Returns 0 when the lookup throws, which callers cannot tell apart from a real
            // version code of 0.
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 设置当前app下：<application>段中 meta-data 中的 String 值<br>
     *
     * @param context Context常量
     * @param key     meta-data的key
     * @param value   要设置的字符串值
     */
    public static void setMetaDataString(Context context, String key, String value) {
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo appInfo = manager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data, and then nothing is
            // written.
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                // putString changes only this Bundle object; the installed manifest itself is not
                // rewritten.
                bundle.putString(key, value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断包是否安装<br>
     *
     * @param context     Context
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any entry found counts as installed, while NameNotFoundException is the
            // not-installed case and maps to false.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (info.applicationInfo != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取应用程序的包名
     *
     * @param context Context
     * @return 应用程序的包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    /**
     * 服务是否运行<br>
     *
     * @param context           Context
     * @param serviceClassName  服务的类名完整的带包名： 如： com.android.Service.Service1
     * @return 是否运行
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        if (context == null || StringUtils.isBlank(serviceClassName)) {
            return false;
        }
        boolean isWork = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 running services are requested and searched. This call sits outside the try,
        // so its exceptions reach the caller.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);
        try {
            for (ActivityManager.RunningServiceInfo service : serviceList) {
                if (!isWork) {
                    // Matches on the full class name, and after the first match the next pass
                    // breaks. For services A, B, C and target B, A sets false, B sets true, and
                    // the loop stops at C.
                    isWork = service.service.getClassName().equals(serviceClassName);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isWork;
    }








    /**
     * 获取设备的Mac地址<br>
     *
     * @param context Context
     * @return 设备的Mac地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Reads the MAC from the current Wi-Fi connection info; nothing in this method catches
        // exceptions.
        return info.getMacAddress();
    }




    /**
     * 启动app<br>
     *
     * @param context     Context
     * @param packageName 包名
     */
    public static boolean launchApp(Context context, String packageName) {
        if (context == null || StringUtils.isBlank(packageName)) {
            return false;
        }
        boolean result = false;
        // Unlike startAppOrToast, a missing launch intent shows nothing and simply returns false.
        Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (startIntent != null) {
            try {
                context.startActivity(startIntent);
                // result becomes true only after startActivity returns without throwing.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 获取指定包名当前appinfo获取<br>
     * 如果不存在，则返回0<br>
     *
     * @param context     Context
     * @param packageName 包名
     * @return 版本号
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        // 0 doubles as the not-installed value, both for blank arguments and for
        // NameNotFoundException.
        if (context == null || StringUtils.isBlank(packageName)) {
            return 0;
        }
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 打印当前应用使用的权限<br>
     *
     * @param context
     */
    public static void printRequestedPermissions(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissionList = info.requestedPermissions;
            // requestedPermissions is null when the manifest requests none, and then nothing is
            // printed.
            if (permissionList != null) {
                for (int i = 0; i < permissionList.length; i++) {
                    // Prints one permission per line to standard output rather than through
                    // LogUtils.
                    System.out.println(permissionList[i]);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取打包应用的图标<br>
     *
     * @param context
     * @param filePath 文件路径
     * @return 图片
     */
    public static Drawable getArchiveIcon(Context context, String filePath) {
        Drawable icon = null;
        final PackageManager pm = context.getPackageManager();
        // Parses an APK file on disk that need not be installed. info is null when the file cannot
        // be parsed, and the method then returns null.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo != null) {
                // Pointing publicSourceDir at the archive lets the icon resource load from that
                // file instead of from an installed copy.
                appInfo.publicSourceDir = filePath;
            }
            icon = pm.getApplicationIcon(appInfo);
        }
        return icon;
    }


    /**
     * 是否横屏<br>
     *
     * @param context
     * @return
     */
    public static boolean isLandscape(Context context) {
        // Only ORIENTATION_LANDSCAPE gives true; portrait and undefined orientations give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取打包应用的包名<br>
     *
     * @param context
     * @param filePath 文件路径
     * @return 包名。如果参数不正确，则返回空
     */
    public static String getArchivePackageName(Context context, String filePath) {
        String packageName = null;
        final PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            // The package name is read from the parsed archive without installing it, and an
            // unparseable file yields null.
            packageName = info.packageName;
        }
        return packageName;
    }


    /**
     * 判断是否为主进程<br>
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        boolean result = false;
        String packageName = AppUtils.getPackageName(context);
        if (!StringUtils.isBlank(packageName)) {
            String processName = getProcessName(context);
            // The main process is named exactly as the package. A process declared with a suffix,
            // such as pkg:remote for package pkg, compares unequal and gives false.
            if (!StringUtils.isBlank(processName) && packageName.equals(processName)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        try {
            // Finds this process's entry by its own pid among the running app processes. If none
            // matches, or the list is null and the loop throws, null is returned.
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : list) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据包名，判断当前应用是否为系统应用<br>
     *
     * @param context
     * @param packageName 包名
     * @return 系统应用返回true，否则返回false
     */
    public static boolean isSystemPackage(Context context, String packageName) {
        boolean result = false;
        if (context == null || StringUtils.isBlank(packageName)) {
            return result;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // Either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP makes the result true, so an updated
            // system app counts as system here.
            int isSystemFlag = info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM;
            int isUpdatedSystemFlag = info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
            if (isSystemFlag != 0 || isUpdatedSystemFlag != 0) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 快捷方式是否已经存在
     *
     * @param context
     * @param shortcutName 快捷方式名字
     * @return true 已经存在， false 没有存在
     */
    public static boolean hasShortcut(Context context, String shortcutName) {
        boolean isInstallShortcut = false;
        if (context == null || StringUtils.isBlank(shortcutName)) {
            return isInstallShortcut;
        }
        final String AUTHORITY = "com.android.launcher.settings";
        // Queries the launcher favorites provider under this authority for rows whose title equals
        // shortcutName. A launcher using another authority gives a null cursor or an exception,
        // and both end in false.
        final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
        try {
            Cursor c = context.getContentResolver().query(CONTENT_URI, new String[]{"title", "iconResource"},
                    "title=?", new String[]{shortcutName}, null);
            // Any matching row counts as present; the cursor is closed after counting.
            if (c != null && c.getCount() > 0) {
                isInstallShortcut = true;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstallShortcut;
    }

    /**
     * 获取当前应用配置文件中的key对应的字符串值<br>
     *
     * @param context Context
     * @param key     字符串的key
     * @return 配置文件中的key对应的字符串值
     */
    public static String getOwnMetaDataString(Context context, String key) {
        // context.getPackageName() runs before getMetaDataString checks for null, so a null
        // context throws here instead of returning the empty string.
        return getMetaDataString(context, context.getPackageName(), key);
    }


}
