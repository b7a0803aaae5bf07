package app.helper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads device, build, screen and network properties.
 *
 */
public final class DeviceInfo {
	private static final String PROP_BOARD_PLATFORM = "ro.board.platform";
	private static final String PROP_HARDWARE = "ro.hardware";
	private static final String PROP_RIL_IMPL = "gsm.version.ril-impl";
	private static final String PROP_MEDIATEK_PLATFORM = "ro.mediatek.platform";

	/**
	 * @param pContext
	 * @param pDp
	 * @return value in pixels
	 */
	public static int dpToPx(final Context pContext, final int pDp) {
		return (int) (pDp * pContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Get the RIL implementation.
	 *
	 * @return RIL implementation or "uk"
	 */
	public static String getRilImpl(){
		return valueOrUnknown(SystemProperties.get(PROP_RIL_IMPL));
	}

	/**
	 * Get the value of parameter.
	 *
	 * @param pValue
	 * @return value or "uk"
	 */
	private static String valueOrUnknown(String pValue) {
		String value = "uk";
		if (!StringUtil.isEmpty(pValue)) {
			value = pValue;
		}
		return value;
	}

	/**
	 * Judge mtk model or not
	 *
	 * @param pContext
	 *            Context,the function can be invoked by the Activity and etc.
	 * @return If the device is mtk,return true ,else return false
	 */
	public static boolean isMediatek(final Context pContext) {
		boolean flag = false;
		if (null != pContext) {
			try {
				/*
				 * mtk mobiles
				 */
				String str = SystemProperties.get(pContext,
						PROP_MEDIATEK_PLATFORM);
				if ((null != str)
						&& (str.startsWith("MT") || str.startsWith("mt"))) {
					flag = true;
				}
			} catch (Exception e) {
			}
		}
		return flag;
	}

	/**
	 * @param pContext
	 * @param pPx
	 * @return value in dp
	 */
	public static int pxToDp(final Context pContext, final int pPx) {
		float f = pContext.getResources().getDisplayMetrics().density;
		int rlt = pPx;
		if (f > 0) {
			rlt = (int)((pPx / f) + 0.5f);
		}
		return rlt;
	}

	public static String getPlatformName(){
		return "android";
	}

	/**
	 * Judge spreadtrum model or not
	 *
	 * @param pContext
	 * @return If the device is spreadtrum,return true ,else return false
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isSpreadtrumDevice(final Context pContext){
		boolean flag = false;
		if (null != pContext) {
			try {
                String ril = getRilImpl();
                String hardware = getHardware();
                ril = ril.toLowerCase();
                hardware = hardware.toLowerCase();
				if (-1 != ril.indexOf("android")) {
                    // The RIL implementation mentions "android".
                    // "sc" presented a model
                    if ((-1 != hardware.indexOf("sc"))||
                            // "sp" presented a model
                            (-1 != hardware.indexOf("sp")))
                    {
                        flag = true;
                    }
				}
			} catch (Exception e) {

			}
		}
		return flag;
	}

	/**
	 * @return the build ID.
	 */
	public static String getBuildId() {
		return valueOrUnknown(Build.ID);
	}

	/**
	 * @param pContext
	 * @return Whether is Qualcomm CPU.
	 */
	@SuppressLint("DefaultLocale")
	public static boolean isQualcomm(final Context pContext){
		boolean flag = false;
		if (null != pContext){
			try {
				String hardware = getHardware();
				if (!StringUtil.isEmpty(hardware)
					 &&(-1 != hardware.toLowerCase().indexOf("qcom"))){
					flag = true;
				}
			} catch (Exception e){

			}
		}
		return flag;
	}

	public static String getBuildDisplay(){
		return valueOrUnknown(Build.DISPLAY);
	}

	/**
	 * @param pContext
	 * @return Value of ANDROID ID.
	 */
	public static String getAndroidId(final Context pContext) {
		String value = null;
		if (null != pContext) {
			try {
				value = Settings.Secure
						.getString(pContext.getContentResolver(),
								Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
			value = valueOrUnknown(value);
		}
		return value;
	}

	/**
	 *
	 * @return the device model.
	 */
	public static String getModel(){
		return valueOrUnknown(Build.MODEL);
	}

	/**
	 * @param pContext
	 * @return Value of the mobile's screen resolution.
	 */
	public static String getScreenSize(final Context pContext) {
		String size = null;
		if (null != pContext) {
			final WindowManager wm = (WindowManager) pContext
					.getSystemService(Context.WINDOW_SERVICE);
			Display defaultDisplay = wm.getDefaultDisplay();
			if (null != defaultDisplay) {
				DisplayMetrics metrics = new DisplayMetrics();
				defaultDisplay.getMetrics(metrics);
				size = "" + metrics.widthPixels + "X" + metrics.heightPixels;
			}
		}
		return valueOrUnknown(size);
	}

	/**
	 * return the currently android version.
	 *
	 * @return android version
	 */
	public static String getOsRelease() {
		return valueOrUnknown(Build.VERSION.RELEASE);
	}

	/**
	 * get the screen density.
	 *
	 * @param pContext
	 * @return Value of the mobile's screen DPI.
	 */
	public static String getScreenDensityDpi(final Context pContext) {
		String value = null;
		if (null != pContext) {
			WindowManager wm = (WindowManager) pContext
					.getSystemService(Context.WINDOW_SERVICE);
			Display d = wm.getDefaultDisplay();
			if (null != d) {
				DisplayMetrics metrics = new DisplayMetrics();
				d.getMetrics(metrics);
				int densityDpi = metrics.densityDpi;
				value = String.valueOf(densityDpi);
			}
		}
		return valueOrUnknown(value);
	}

	/**
	 * Get Sdk version.
	 *
	 * @return SDK version
	 */
	public static String getSdkVersion() {
		return valueOrUnknown(Build.VERSION.SDK);
	}

	private static final String ORIENTATION_PORTRAIT = "v";
	private static final String ORIENTATION_LANDSCAPE = "h";

	/**
	 * Current screen orientation.
	 *
	 * @param pContext
	 * @return ORIENTATION_PORTRAIT:"v" ORIENTATION_LANDSCAPE:"h" none : "uk"
	 */
	public static String getOrientation(final Context pContext) {
		String orientation = null;
		if (null != pContext) {
			final int i = pContext.getResources().getConfiguration().orientation;
			if (i == Configuration.ORIENTATION_LANDSCAPE) {
				orientation = ORIENTATION_LANDSCAPE;
			} else if (i == Configuration.ORIENTATION_PORTRAIT) {
				orientation = ORIENTATION_PORTRAIT;
			}
		}
		return valueOrUnknown(orientation);
	}

	public static String getManufacturer() {
		return valueOrUnknown(Build.MANUFACTURER);
	}

	/**
	 *
	 * @param pContext
	 * @return the value of imei
	 */
	public static synchronized String getDeviceId(final Context pContext) {
		String deviceId = null;

		if (null != pContext) {
			TelephonyManager telephonyManager = (TelephonyManager) pContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				try {
					deviceId = telephonyManager.getDeviceId();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (StringUtil.isEmpty(deviceId)){
			deviceId = "uk";
		}
		return deviceId;
	}

	/**
	 * Return device's brand name.
	 *
	 * @return Brand
	 */
	public static String getBrand(){
		return valueOrUnknown(Build.BRAND);
	}

	/**
	 * @param pContext
	 * @return The value of latitude.
	 */
	public static String getLatitude(final Context pContext) {
		double latitude = -1;
		String value = null;

		Location location = getLastLocation(pContext);

		if (location != null) {
			latitude = location.getLatitude();
			value = latitude + "";
		}

		return valueOrUnknown(value);
	}

	/**
	 * Return device's the end product name.
	 *
	 * @return Product name
	 */
	public static String getProduct(){
		return valueOrUnknown(Build.PRODUCT);
	}

	/**
	 * @param pContext
	 * @return The value of longitude.
	 */
	public static String getLongitude(final Context pContext) {
		double longitude = -1;
		String value = null;
		Location location = getLastLocation(pContext);

		if (location != null) {
			longitude = location.getLongitude();
			value = longitude + "";
		}
		return valueOrUnknown(value);
	}

	/**
	 * @return the CPU ABI.
	 */
	public static String getCpuAbi() {
		return valueOrUnknown(Build.CPU_ABI);
	}

	/**
	 * @param pContext
	 * @return The number of available memory.
	 */
	public static String getAvailMemory(final Context pContext) {
		ActivityManager am = (ActivityManager) pContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		String value = null;
		if (am != null) {
			am.getMemoryInfo(mi);
			value = ((mi.availMem / 1024 / 1024) + "MB");
		}
		return valueOrUnknown(value);
	}

	/**
	 * @return the second CPU ABI.
	 */
	public static String getCpuAbi2() {
		return  valueOrUnknown(Build.CPU_ABI2);
	}

	/**
	 * Get the total memory from /proc/meminfo.
	 *
	 * @param pContext
	 * @return The total memory in MB.
	 */
	public static String getTotalMemory(final Context pContext) {
        long total = 0;
        String path = "/proc/meminfo";
        FileReader fr = null;
        BufferedReader br = null;
        try {
                fr = new FileReader(path);
                br = new BufferedReader(fr, 8192);
                String line = br.readLine();
                String[] arrayOfString = line.split("\\s+");
                total = Integer.valueOf(arrayOfString[1]).intValue() / 1024;
                try {
                        br.close();
                } catch (IOException localIOException) {
                }
        } catch (IOException localIOException1) {
        }
        return total+"MB";
	}

	/**
	 * @return show device type
	 */
	public static String getDevice(){
		return valueOrUnknown(Build.DEVICE);
	}

	/**
	 * @param pContext
	 * @return The value of wifi SSID.
	 */
	public static String getWifiSsid(final Context pContext) {
		String value = null;
		WifiInfo wifiInfo = getWifiInfo(pContext);
		if (wifiInfo != null) {
			value = wifiInfo.getSSID();
		}
		return valueOrUnknown(value);
	}

	/**
	 * return the name of board.
	 *
	 * @return Board version
	 */
	public static String getBoard(){
		return valueOrUnknown(Build.BOARD);
	}

	/**
	 * The value of BSSID.
	 *
	 * @param pContext
	 * @return BSSID
	 */
	public static String getWifiBssid(final Context pContext) {
		String value = null;
		WifiInfo wifiInfo = getWifiInfo(pContext);
		if (wifiInfo != null) {
			value = wifiInfo.getBSSID();
		}
		return valueOrUnknown(value);
	}

	/**
	 * @return Codename of android
	 */
	public static String getCodename() {
		return valueOrUnknown(Build.VERSION.CODENAME);
	}

	/**
	 * @param pContext
	 * @return mac address
	 */
	public static String getMacAddress(final Context pContext) {
		String value = null;
		WifiInfo wifiInfo = getWifiInfo(pContext);
		if (wifiInfo != null) {
			value = wifiInfo.getMacAddress();
		}
		return valueOrUnknown(value);
	}

	/**
	 * @return board platform
	 */
	public static String getBoardPlatform(){
		return valueOrUnknown(SystemProperties.get(PROP_BOARD_PLATFORM));
	}

	/**
	 *
	 * @param pContext
	 * @return The value of ip address.
	 */
	public static String getIpAddress(final Context pContext) {
		String ipStringValue = null;
		WifiInfo wifiInfo = getWifiInfo(pContext);
		if (wifiInfo != null) {
			int ipAddress = wifiInfo.getIpAddress();
			final int ipMask = 0xff;
			final int ipSeg2 = 8;
			final int ipSeg3 = 16;
			final int ipSeg4 = 24;
			ipStringValue = "" + (ipAddress & ipMask) + "."
					+ ((ipAddress >> ipSeg2) & ipMask) + "."
					+ ((ipAddress >> ipSeg3) & ipMask) + "."
					+ ((ipAddress >> ipSeg4) & ipMask);
		}
		return valueOrUnknown(ipStringValue);
	}

	private static Location getLastLocation(final Context pContext) {
		Location l = null;
		try {
			LocationManager locationManager = (LocationManager) pContext
					.getSystemService(Context.LOCATION_SERVICE);
			l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (l == null) {
				l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {

		}
		return l;
	}

	/**
	 * @return hardware
	 */
	public static String getHardware(){
		return valueOrUnknown(SystemProperties.get(PROP_HARDWARE));
	}

	/**
	 * Get WIFI information.
	 */
	private static WifiInfo getWifiInfo(final Context pContext) {
		try {
			WifiManager wifiManager = (WifiManager) pContext
					.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);
			if (wifiManager != null) {
				return wifiManager.getConnectionInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get the country code of the default locale.
	 *
	 * @return Region Country2
	 */
	public static String getCountry2(){
		String value = null;
		try {
			value = Locale.getDefault().getCountry();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueOrUnknown(value);
	}

	/**
	 * Get the language code of the default locale.
	 *
	 * @return language code
	 */
	public static String getLanguage2() {
		String value = null;
		try {
			value = Locale.getDefault().getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueOrUnknown(value);
	}

	/**
	 * Get the display name of the default time zone.
	 *
	 * @return name
	 */
	public static String getTimeZoneName(){
		String value = null;
		try {
			value = TimeZone.getDefault().getDisplayName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valueOrUnknown(value);
	}
}
