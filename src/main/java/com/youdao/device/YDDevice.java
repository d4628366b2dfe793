/*
 * Gathers device identifiers, network state and screen measures for an Android app through static
 * helpers. The IMEI path checks an in-memory copy first, then a value saved in the private
 * "yddevice" preferences, then the telephony service, and falls back to a random UUID. The value
 * is written back to preferences only while a flag in the same file is unset. The OAID is fetched
 * asynchronously through MdidSdkHelper and lands in a static field and an optional listener. The
 * remaining helpers query WifiManager, ConnectivityManager, WindowManager or the resource display
 * metrics on each call and keep no state.
 */
package com.youdao.device;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.youdao.restrict.lib.RestrictApiDelegate;
import com.youdao.tools.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class YDDevice {

    public static final String TAG = "YDDevice";
    /**
     * Process-wide cache of the resolved identifier; once set, getIMEI(Context, File) returns it
     * without touching preferences or files.
     */
    private static String mIMEI = null;
    /**
     * Last OAID delivered by the MSA callback, or null until then or when the supplier reported an
     * empty one.
     */
    private static String mOAID = null;

    public static String getIMEI(Context context) {
        return getIMEI(context, (File) null);
    }

    /**
     * Resolves only while mIMEI is null; an absent or unreadable file, or any failure opening it,
     * leaves the stream null and the lookup still goes ahead.
     */
    public static String getIMEI(Context context, File configFile_InternalSDCard) {
        if (null == mIMEI) {
            FileInputStream instream = null;
            try {
                if (configFile_InternalSDCard != null && configFile_InternalSDCard.canRead()) {
                    instream = new FileInputStream(configFile_InternalSDCard);
                }
            } catch (Exception e) { //catch more than FileNotFoundException
            }
            mIMEI = getIMEI(context, instream);
        }
        return mIMEI;
    }

    public static String getIMEI(Context context, InputStream configFileInputStream_InternalApk) {
        // A value stored earlier wins; a null or empty one starts a fresh lookup.
        String imei = PrefsUtil.getIMEI(context, null);

        if (TextUtils.isEmpty(imei)) {
            TelephonyManager tm;
            try {
            // Both the ContextCompat check (0 means granted) and the PermissionChecker check must
            // pass before the telephony service is queried; otherwise a random UUID is used.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == 0
                    && PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PermissionChecker.PERMISSION_GRANTED) {
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                imei = RestrictApiDelegate.getDeviceId(tm);
                if (TextUtils.isEmpty(imei)) {
                    imei = UUID.randomUUID().toString();
                }
            } else {
                imei = UUID.randomUUID().toString();
            }
            } catch (Exception e) {
                // Any failure while querying, such as a SecurityException, also falls back to a
                // random UUID, so imei is never empty past this point.
                imei = UUID.randomUUID().toString();
                e.printStackTrace();
            }
        }

        // Runs only while the preferences flag is unset: a 15-character value such as a raw device
        // id is replaced by its MD5 form, while a 36-character UUID is kept as is, then the flag
        // and the value are written. Once the flag is set this block is skipped, so values
        // produced later live only in mIMEI for the process.
        if (!PrefsUtil.isChecked(context)) {
            if (null != imei && imei.length() == 15) {
                imei = StringUtils.convertToMD5Format(imei);
            }
            PrefsUtil.setChecked(context);
            // save as default
            PrefsUtil.setIMEI(context, imei);
        }
        mIMEI = imei;
        return imei;
    }

    public interface OAIDLoadListener {
        void onLoaded(boolean result, String oaid);
    }

    public static void initMSA(Context context) {
    }

    /**
     * The listener may get a result from the asynchronous callback or a failure from the init-code
     * check below.
     */
    public static void dealOAID(final Context context, final OAIDLoadListener listener) {
        // Captured so the callback can log how long the SDK took to answer.
        final long startTime = System.currentTimeMillis();
        int code = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                // With no supplier the callback returns without storing anything or calling the
                // listener.
                if (idSupplier == null) {
                    return;
                }
                String oaid = idSupplier.getOAID();
                // An empty OAID becomes null, and the listener still receives true with that null.
                if (TextUtils.isEmpty(oaid)) {
                    oaid = null;
                }

                mOAID = oaid;
                Log.i(TAG, "the oaid is -> " + oaid);
                if (listener != null) {
                    listener.onLoaded(true, oaid);
                }
                Log.i(TAG, "cast time -> " + (System.currentTimeMillis() - startTime));
            }
        });
        // The message starts as the success text plus the code and is replaced for the listed
        // codes; it is only logged on the success branch.
        String msg = "call msa success" + code;
        if (code == 1008612) {
            msg = "不支持的设备";
        } else if (code == 1008613) {
            msg = "加载配置文件出错";
        } else if (code == 1008611) {
            msg = "不支持的设备厂商";
        } else if (code == 1008614) {
            msg = "获取接口异步延迟";  //走系统回调后可忽略该错误
        } else if (code == 1008615) {
            msg = "反射调用出错";
        }

        // 0 and the asynchronous-delay code count as success because the OAID then arrives through
        // the callback; every other code sends false with the literal "ERROR" to the listener.
        if (code == 0 || code == 1008614) {
            Log.i(TAG, "MSA init success -> " + msg);
        } else if (listener != null) {
            listener.onLoaded(false, "ERROR");
        }
    }

    /**
     * Returns null until dealOAID's callback has stored a non-empty OAID.
     */
    public static String getOAID() {
        return mOAID;
    }

    private static boolean checkIMEI(String imei, InputStream configFile) {
        boolean isDeleted = false;
        if (imei != null && configFile != null) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new InputStreamReader(configFile));
                String line = "";
                // one IMEI per line, compared ignoring case
                while ((line = reader.readLine()) != null) {
                    if (imei.equalsIgnoreCase(line)) {
                        isDeleted = true;
                        break;
                    }
                }
            } catch (Exception ex) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return isDeleted;
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo;
    }

    public static String getSSID(Context context){
        WifiInfo wifiInfo = YDDevice.getWifiInfo(context);
        return wifiInfo != null ? wifiInfo.getSSID() : null;
    }

    public static String getMacAddress(Context context){
        WifiInfo wifiInfo = YDDevice.getWifiInfo(context);
        return wifiInfo != null ? RestrictApiDelegate.getMacAddress(wifiInfo) : null;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        boolean wifiConnected = false;

        // A Wi-Fi network still in CONNECTING state counts as connected here, unlike
        // isNetworkConnected, which requires isConnected().
        if (info != null && (info.isConnected() || info.getState() == NetworkInfo.State.CONNECTING)) {
            int type = info.getType();

            if (type == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = true;
            }
        }

        return wifiConnected;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);

        if (info != null) {
            return info.isConnected();
        } else {
            return false;
        }
    }

    public static int getRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = windowManager.getDefaultDisplay();
        // Before API level 8 Display has no getRotation, so the deprecated getOrientation is used
        // instead.
        if (Build.VERSION.SDK_INT < 8) { // for Android 2.1 and older
            return disp.getOrientation();
        } else {
            return disp.getRotation();
        }
    }


    public static DisplayMetrics getDefaultDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);

        return metric;
    }

    public static DisplayMetrics getResourceDisplayMetrics(Context context) {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        return displaymetrics;
    }

    /**
     * pixel = dip * density, rounded to the nearest integer
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = getResourceDisplayMetrics(context).density;
        // Example: with density 2.75, 10 dip gives 27.5 + 0.5 = 28.0, truncated to 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = getResourceDisplayMetrics(context).density;
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which includes the user's font-size setting, so the result can
        // differ from dip2px for the same value.
        final float fontScale = YDDevice.getResourceDisplayMetrics(context).scaledDensity;
        return (int) (spValue * fontScale + 0.5f);

    }

    public static float px2sp(Context context, float pxValue) {
        final float fontScale = YDDevice.getResourceDisplayMetrics(context).scaledDensity;
        // Unlike the other conversions this returns the unrounded float quotient.
        return (pxValue / fontScale);
    }

    /**
     * Persists the identifier and the one-time flag in the private "yddevice" preferences file;
     * commit() writes synchronously and its result is ignored.
     */
    static class PrefsUtil {
        private final static String TYPE_IMEI = "imei";
        /**
         * Key of the boolean flag recording that the first-time save in getIMEI has already run.
         */
        private final static String TYPE_ENCRYPT = "imei_Encrypted";
        private static final String mNameSpace = "yddevice";
        /**
         * Built lazily from the application context rather than the caller's context; volatile
         * makes the cached instance visible across threads.
         */
        private static volatile SharedPreferences mPrefs;

        private PrefsUtil() {
        }

        private static SharedPreferences getSharePreferences(Context context) {
            if (null == mPrefs) {
                mPrefs = context.getApplicationContext().getSharedPreferences(mNameSpace, Context.MODE_PRIVATE);
            }
            return mPrefs;
        }

        public static String getIMEI(Context context, String defValue) {
            return getSharePreferences(context).getString(TYPE_IMEI, defValue);
        }

        public static void setIMEI(Context context, String imei) {
            getSharePreferences(context).edit().putString(TYPE_IMEI, imei).commit();
        }

        public static boolean isChecked(Context context) {
            return getSharePreferences(context).getBoolean(TYPE_ENCRYPT, false);
        }

        public static void setChecked(Context context) {
            getSharePreferences(context).edit().putBoolean(TYPE_ENCRYPT, true).commit();
        }
    }
}
