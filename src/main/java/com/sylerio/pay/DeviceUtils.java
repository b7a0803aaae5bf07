/*
 * Produces device identifiers: the telephony device id when permission allows, and a hashed id
 * built from ANDROID_ID and the hardware serial through the private md5 helper.
 */
package com.sylerio.pay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备唯一标识工具
 *
 */
public class DeviceUtils {

	/**
	 * 获取设备号（IMEI），6.0以上没有权限时返回null<br>
	 * 
	 * @param context Context常量
	 * @return IMEI
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// From API 23 the READ_PHONE_STATE runtime permission is checked first. Without it, or
			// on any exception, null is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					return null;
				}
			}
			return manager.getDeviceId();
		}
		catch (Exception e) {
			return null;
		}
	}
	
	private static String md5(String strMess) throws NoSuchAlgorithmException {
		MessageDigest dis = MessageDigest.getInstance("MD5");
		byte[] bs = dis.digest(strMess.getBytes());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bs.length; i++) {
			// Masking with 0xFF makes the byte unsigned, and a leading zero keeps two hex digits
			// per byte. So 0x0A becomes "0a", and the result is 32 lowercase hex characters.
			int tmp = 0x000000FF & bs[i];
			String temps = Integer.toHexString(tmp);
			if (temps.length()<2) {
				sb.append(0);
			}
			sb.append(temps);
		}
		return sb.toString();
	} 
	
    /**
     * 获取设备唯一标识<br>
     * ANDROID_ID + 设备硬件Serial，进行MD5得到<br>
     * 
     * @param ctx Context常量
     * @return 设备唯一标识，md5
     */
    public static String getDeviceUniqueId(Context ctx) {
    	String android_id = Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID);
    	String serialno = Build.SERIAL;
    	// This is plain string concatenation, so a null ANDROID_ID contributes the text "null". If
    	// MD5 fails, the unhashed concatenation is returned.
    	String id = android_id+serialno;
    	try {
			return DeviceUtils.md5(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return id;
    }

}
