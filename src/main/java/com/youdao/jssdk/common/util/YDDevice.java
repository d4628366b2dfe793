/*
 * Provides a device identifier and small device helpers. The identifier comes from a static
 * in-memory cache, then from the "yddevice" preferences, then from the telephony device id. That
 * id is replaced by a random UUID when it is empty or listed in a caller-supplied stream, and
 * whatever is chosen is saved so later calls and runs reuse it. The remaining methods read Wi-Fi
 * and network state and display rotation and metrics, and convert between dp, sp and pixels.
 */
package com.youdao.jssdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.youdao.restrict.lib.RestrictApiDelegate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class YDDevice {
	// IMEI	
	private static String mIMEI;
	
	public static String getIMEI(Context context){
		return getIMEI(context, (File)null);
	}
	
	/**
	 * The file is opened only while nothing is cached; an unreadable file or an open error leaves
	 * the stream null, which turns off the list check.
	 */
	public static String getIMEI(Context context, File file) {
		if (mIMEI == null) {
			FileInputStream fis = null;
			if (file != null) {
				try {
					if (file.canRead()) {
						fis = new FileInputStream(file);
					}
				} catch (Exception e) {
				}
			}
			
			mIMEI = getIMEI(context, fis);
		}
		
	    return mIMEI;
	}
	
	/**
	 * Checks the memory cache first and the saved preference second, so the telephony lookup
	 * happens only when nothing was stored before.
	 */
	public static String getIMEI(Context context, InputStream is) {
		if (mIMEI != null) {
			return mIMEI;
		}
		
		mIMEI = PrefsUtil.getIMEI(context, null);
		if (mIMEI != null) {
			return mIMEI;
		}
		
	    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    mIMEI = RestrictApiDelegate.getDeviceId(tm);
	    
	    if (mIMEI == null || mIMEI.equals("") || checkIMEI(mIMEI, is)) {
	    	mIMEI = UUID.randomUUID().toString();
	    }
	    // The UUID is saved just like a real id, so the same random value comes back from then on
	    // instead of a new one each run.
	    PrefsUtil.setIMEI(context, mIMEI);
	    
	    return mIMEI;
	}
	
	/**
	 * Returns true on the first line equal to the id ignoring case; null input or any read error
	 * gives false. Closing the reader also closes the stream.
	 */
	private static boolean checkIMEI(String imei, InputStream is) {
		if (imei == null || is == null) {
			return false;
		}
		
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is));
			
			String line;
			while ((line = reader.readLine()) != null) {
				if (imei.equalsIgnoreCase(line)) {
					return true;
				}
			}
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		
		return false;
	}
	
	public static WifiInfo getWifiInfo(Context context) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm.getConnectionInfo();
	}
	
	public static String getSSID(Context context) {
		WifiInfo wifiInfo = getWifiInfo(context);
		return wifiInfo != null ? wifiInfo.getSSID() : null;
	}
	
	public static String getMacAddress(Context context) {
		WifiInfo wifiInfo = getWifiInfo(context);
		return wifiInfo != null ? RestrictApiDelegate.getMacAddress(wifiInfo) : null;
	}
	
	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo;
	}
	
	public static boolean isWifiConnected(Context context) {
		NetworkInfo networkInfo = getNetworkInfo(context);
		// Counts a Wi-Fi network that is still connecting as connected, unlike isNetworkConnected.
		return networkInfo != null && (networkInfo.isConnected() || networkInfo.getState() == NetworkInfo.State.CONNECTING) && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	public static boolean isNetworkConnected(Context context) {
		NetworkInfo networkInfo = getNetworkInfo(context);
		return networkInfo != null && networkInfo.isConnected();
	}
	
	/**
	 * @param context
	 * @return 获取屏幕方向角
	 * @see android.view.Display#getRotation()
	 * @see android.view.Display#getOrientation()
	 */
	public static int getRotation(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Devices below FROYO lack getRotation, so the older getOrientation is used there.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? display.getOrientation() : display.getRotation();
	}
	
	/**
	 * @param context
	 * @return 获取默认显示屏的基本信息
	 * @see android.view.Display#getMetrics(DisplayMetrics)
	 */
	public static DisplayMetrics getDefaultDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
	/**
	 * 获取应用资源中的显示信息
	 * @param context
	 * @return DisplayMetrics of resource
	 */
	public static DisplayMetrics getResourceDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
	
	public static int dip2px(Context context, float dipValue) { 
		final float scale = getResourceDisplayMetrics(context).density; 
		// Adding 0.5 before the int cast rounds positive values to the nearest whole number: at
		// density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, so 21 px.
		return (int) (dipValue * scale + 0.5f); 
	} 
	
	public static int px2dip(Context context, float pxValue) { 
		final float scale = getResourceDisplayMetrics(context).density; 
		return (int) (pxValue / scale + 0.5f); 
	} 
	
	public static int sp2px(Context context, float spValue) { 
		final float fontScale = getResourceDisplayMetrics(context).scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	} 
	
	public static float px2sp(Context context, float pxValue) { 
		final float fontScale = getResourceDisplayMetrics(context).scaledDensity;
		// Unlike the other conversions, this returns an unrounded float.
		return pxValue / fontScale;
	} 
	
	static class PrefsUtil {
		private static final String mNameSpace = "yddevice";
		
		private static final String TYPE_IMEI = "imei";
	
		/**
		 * Fetched lazily once from the application context and reused for all reads and writes.
		 */
		private static volatile SharedPreferences mPrefs;
		
		private static SharedPreferences getSharePreferences(Context context) {
			if (mPrefs == null) {
				// Mode 0 is Context.MODE_PRIVATE.
				mPrefs = context.getApplicationContext().getSharedPreferences(mNameSpace, 0);
			}
			
			return mPrefs;
		}
		
		public static String getIMEI(Context context, String defaultValue) {
			return getSharePreferences(context).getString(TYPE_IMEI, defaultValue);
		}
		
		public static void setIMEI(Context context, String imei) {
			// commit writes synchronously, so the id is on disk before getIMEI returns.
			getSharePreferences(context).edit().putString(TYPE_IMEI, imei).commit();
		}
		
		private PrefsUtil() {}
	}

}
