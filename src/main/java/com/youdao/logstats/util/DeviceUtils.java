/*
 * Gathers device facts for logging: an identifier string, soft keyboard and navigation bar
 * heights, a settings shortcut and the CPU hardware line. getDevicesId chooses its source by
 * platform level. Below Android M it tries IMEI, then MAC, then ANDROID_ID. On M and above it
 * builds an encoded composite of ANDROID_ID and serial. Device reads go through
 * RestrictApiDelegate, and reads that throw end as null or empty results instead of propagating
 * the exception.
 */
package com.youdao.logstats.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import com.youdao.restrict.lib.RestrictApiDelegate;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URLEncoder;

public class DeviceUtils {

	public static String getDevicesId(Context context) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			// Android M 版本以下的使用 imei
			String imei = getIMEI(context);
			if (!TextUtils.isEmpty(imei)) {
				return imei;
			}
			imei = getMac(context);
			if (!TextUtils.isEmpty(imei)) {
				return imei;
			}

			// ANDROID_ID is skipped when isEmulator matches, which leaves imei empty so the fixed
			// fallback literal is returned; isEmulator queries the IMEI a second time.
			if (!isEmulator(context)) {
				imei = getAndroidId(context);
			}

			if (TextUtils.isEmpty(imei)) {
				imei = "000000000000000";
			}

			return imei;
		} else {
			return getDeviceIdUpM(context);
		}
	}

	/**
	 * A null ANDROID_ID turns into the text "null" through string concatenation, and the tab
	 * separators are always present, so the encoded result is never empty.
	 */
	private static synchronized String getDeviceIdUpM(Context context) {
		String serial = "";
		if (Build.VERSION.SDK_INT > 8) {
			serial = Build.SERIAL;
		}
		if (serial == null) {
			serial = "";
		}

		serial = serial.trim();
		// The serial is trimmed first, then capped at 20 characters, so a 24-character serial
		// keeps only its first 20.
		if (serial.length() > 20) {
			serial = serial.substring(0, 20);
		}

		String clientId = RestrictApiDelegate.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// 以 tab 分隔：两个空字段、ANDROID_ID、SERIAL
		String id = "\t" + "\t"
				+ clientId
				+ "\t" + serial;

		// NO_WRAP keeps the Base64 text on one line; URL-encoding then escapes '+', '/' and '=' as
		// %2B, %2F and %3D.
		String ent = URLEncoder.encode(Base64.encodeToString(
				id.getBytes(), Base64.NO_WRAP));

		return ent;
	}


	private static String getIMEI(Context context) {

		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			return RestrictApiDelegate.getDeviceId(telephonyManager);

		} catch (Exception e) {
			return null;
		}
	}

	private static String getMac(Context context) {

		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);

			WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			return RestrictApiDelegate.getMacAddress(wifiInfo);

		} catch (Exception e) {
		}

		return "";
	}

	private static String getAndroidId(Context context) {

		try {
			return RestrictApiDelegate.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reports an emulator when the IMEI equals the same fixed literal used as the fallback in
	 * getDevicesId, or when the model or brand matches generic SDK names, ignoring case.
	 */
	private static boolean isEmulator(Context context) {

		String imei = getIMEI(context);

		if ("000000000000000".equals(imei)) {
			return true;
		}

		if (Build.MODEL.equalsIgnoreCase("sdk") || Build.MODEL.equalsIgnoreCase("google_sdk")) {
			return true;
		}

		if (Build.BRAND.equalsIgnoreCase("generic")) {
			return true;
		}

		return false;
	}

	/**
	 * Subtracts the visible frame's bottom from the decor view's height, and from Lollipop also
	 * subtracts the navigation bar, e.g. decor 1920, bottom 1100, bar 120 gives 700.
	 */
	public static int getSoftKeyboardHeight(Activity activity) {
		final View rootView = activity.getWindow().getDecorView();
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		int softKeyboardHeight = rootView.getHeight() - r.bottom;
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			softKeyboardHeight = softKeyboardHeight - getSoftButtonsBarHeight(activity);
		}

		return softKeyboardHeight;
	}

	/**
	 * Reuses one DisplayMetrics object, so the usable height must be read before getRealMetrics
	 * overwrites it; the bar height is how much the real height exceeds the usable height, else 0.
	 */
	public static int getSoftButtonsBarHeight(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		if (realHeight > usableHeight) {
			return realHeight - usableHeight;
		} else {
			return 0;
		}
	}

	public static void openSystemSettings(Context context) {
		context.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}


	/**
	 * Returns the whole first line that starts with "Hardware", label included, or "" if no line
	 * matches or the file can't be read; the finally block closes the reader even on the early
	 * return.
	 */
	public static String getCpuInfoHardware() {
		BufferedReader reader = null;
		String line = null;
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			reader = new BufferedReader(fr);
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("Hardware")) {
					return line;
				}
			}
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		return "";
	}
}
