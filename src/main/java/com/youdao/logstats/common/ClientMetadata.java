/*
 * Holds a single ClientMetadata per process, built from the application context on the first
 * getInstance(Context) call. Device, app, operator, screen and device-ID facts are read once in
 * the constructor and returned by plain getters. Orientation, density, network type and IMEI are
 * queried afresh on each call. Static helpers read and write string values in a SharedPreferences
 * file named after the package; that is the same file that caches the device ID. getInstance()
 * without a context only returns the instance once getInstance(Context) has created it.
 */
package com.youdao.logstats.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.youdao.logstats.util.DeviceUtils;
import com.youdao.logstats.util.Logcat;
import com.youdao.restrict.lib.RestrictApiDelegate;

/**
 * This class provides a centralized location for all client metadata.
 */
public class ClientMetadata {
    public static final String TAG = "ClientMetadata";

    private static final String IFA_PREFIX = "ifa:";
    private static final String SHA_PREFIX = "sha:";

    // Value of ConnectivityManager.TYPE_ETHERNET
    private static final int TYPE_ETHERNET = 9;

    /**
     * Single-letter codes returned by getOrientationString for each Configuration orientation.
     */
    private static final String DEVICE_ORIENTATION_PORTRAIT = "p";
    private static final String DEVICE_ORIENTATION_LANDSCAPE = "l";
    private static final String DEVICE_ORIENTATION_SQUARE = "s";
    private static final String DEVICE_ORIENTATION_UNKNOWN = "u";
    /**
     * Matches no case in fromAndroidNetworkType, so it always maps to UNKNOWN.
     */
    private static final int UNKNOWN_NETWORK = -1;
    private final String androidSdk;

    /**
     * toString yields the numeric id rather than the name, so WIFI prints as "2". That number is
     * the value UrlGenerator sends for the "ct" parameter.
     */
    public enum YouDaoNetworkType {
        UNKNOWN(0),
        ETHERNET(1),
        WIFI(2),
        MOBILE(3);

        private final int mId;

        private YouDaoNetworkType(final int id) {
            mId = id;
        }

        @Override
        public String toString() {
            return Integer.toString(mId);
        }

        /**
         * All five mobile subtypes collapse into MOBILE. TYPE_WIFI gives WIFI, the value 9 gives
         * ETHERNET, and anything else, including -1, gives UNKNOWN.
         */
        private static YouDaoNetworkType fromAndroidNetworkType(int networkType) {
            switch (networkType) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI: {
                    return MOBILE;
                }
                case ConnectivityManager.TYPE_WIFI: {
                    return WIFI;
                }
                case TYPE_ETHERNET: {
                    return ETHERNET;
                }
                default: {
                    return UNKNOWN;
                }
            }
        }
    }

    private final String mAppVersion;
    private final String mDeviceManufacturer;
    private final String mDeviceModel;
    private final String mDeviceProduct;
    private final String mSdkVersion;
    private final Context mContext;
    private final ConnectivityManager mConnectivityManager;
    private final String packageName;
    private final SharedPreferences mPrefs;

    private String mNetworkOperator;
    private String mIsoCountryCode;
    private String mNetworkOperatorName;
    private String mAUid;
    private String mScreen;
    private String mDeviceId;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ClientMetadata sInstance;

    /**
     * Serializes writes in innerSetSharedPref; reads in innerGetSharedPref do not take it.
     */
    static Object lockForPrefsUpdate = new Object();

    /**
     * Convenience method caches the context for future use.
     *
     * @param context A {@link Context} object.
     * @see #getInstance()
     */
    public static ClientMetadata getInstance(final Context context) {
        // Once instantiated, don't bother checking the passed-in context
        ClientMetadata clientMetadata = sInstance;
        // Double-checked locking: the unlocked read is the fast path, and the second read under
        // the class lock stops two threads from both constructing. After creation the context
        // argument is ignored.
        if (clientMetadata == null) {
            synchronized (ClientMetadata.class) {
                clientMetadata = sInstance;
                if (clientMetadata == null) {
                    sInstance = clientMetadata = new ClientMetadata(context);
                }
            }
        }

        return clientMetadata;
    }

    /**
     * Never creates the instance, so it returns null until getInstance(Context) has run or after
     * clearForTesting.
     */
    public static ClientMetadata getInstance() {
        ClientMetadata clientMetadata = sInstance;
        if (clientMetadata == null) {
            synchronized (ClientMetadata.class) {
                clientMetadata = sInstance;
            }
        }

        return clientMetadata;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    private ClientMetadata(final Context context) {
        // The application context is kept rather than the caller's, so the long-lived singleton
        // does not hold the caller's context.
        mContext = context.getApplicationContext();
        // This file, named after the package, is the same one the static innerGetSharedPref and
        // innerSetSharedPref helpers use.
        mPrefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Grab device info that will not change during the life of the app.
        mDeviceManufacturer = Build.MANUFACTURER;
        mDeviceModel = Build.MODEL;
        mDeviceProduct = Build.PRODUCT;
        // Fixed library version string, which YDUrlGenerator sends as the "nsv" parameter.
        mSdkVersion = "1.2.0";
        mAppVersion = getAppVersionFromContext(mContext);
        packageName = getAppPackageNameFromContext(mContext);
        // We add android version to android sdk.
        androidSdk = "Android " + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;

        final TelephonyManager telephonyManager = (TelephonyManager)
                mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mNetworkOperator = telephonyManager.getNetworkOperator();
        // On a CDMA phone with a ready SIM, the SIM operator replaces the network operator.
        // UrlGenerator.getNetworkOperator applies the same rule.
        if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                && telephonyManager.getSimState() ==
                TelephonyManager.SIM_STATE_READY) {
            mNetworkOperator = telephonyManager.getSimOperator();
        }
        mIsoCountryCode = telephonyManager.getNetworkCountryIso();
        try {
            mNetworkOperatorName = telephonyManager.getNetworkOperatorName();
        } catch (SecurityException e) {
            // Null here means the operator name could not be read because access was denied.
            mNetworkOperatorName = null;
        }

        // The Android ID is read through RestrictApiDelegate rather than directly from
        // Settings.Secure.
        mAUid = RestrictApiDelegate.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (null != displayMetrics) {
            // Stored as "width,height" in pixels, for example "1080,1920". It stays null if no
            // metrics are returned.
            mScreen = displayMetrics.widthPixels + "," + displayMetrics.heightPixels;
        }

        // The device ID is generated only when none is stored under YDSTATS_DEVICE_ID, then saved
        // so later launches reuse it. If a SecurityException is thrown, nothing is saved, so the
        // next construction tries again.
        try {
            mDeviceId = mPrefs.getString("YDSTATS_DEVICE_ID", "");
            if (TextUtils.isEmpty(mDeviceId)) {
                mDeviceId = DeviceUtils.getDevicesId(mContext);
                mPrefs.edit().putString("YDSTATS_DEVICE_ID", mDeviceId).apply();
            }
        } catch (SecurityException e) {
            mDeviceId = "";
        }
    }


    public String getSharedPref(String key, String defaultvalue) {
        // Falls back to the literal "unknowned" when there is no context.
        return null != mContext ? innerGetSharedPref(mContext, key, defaultvalue) : "unknowned";
    }

    public String getManifestField(String key) {
        return null != mContext ? innerGetManifestField(mContext, key) : "unknowned";
    }

    /**
     * Reads a meta-data string from this app's own manifest entry. An unknown package leaves the
     * sentinel "unknowned", and a key missing from the meta-data gives whatever Bundle.getString
     * returns for it.
     */
    private static String innerGetManifestField(Context aContext, String key) {
        ApplicationInfo ai = null;
        String ret = "unknowned";
        try {
            String packageName1 = getAppPackageNameFromContext(aContext);
            ai = aContext.getPackageManager().getApplicationInfo(packageName1, PackageManager.GET_META_DATA);
            ret = ai.metaData.getString(key);
            Log.d(TAG, "reading packageName=" + packageName1 + " key=" + key + " ret=" + ret);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return ret;
    }

    /**
     * Same lookup as the overload above, but for an explicitly given package and without logging.
     */
    private static String innerGetManifestField(Context aContext, String packageName1, String key) {
        ApplicationInfo ai = null;
        String ret = "unknowned";
        try {
            ai = aContext.getPackageManager().getApplicationInfo(packageName1, PackageManager.GET_META_DATA);
            ret = ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return ret;
    }

    public void setSharedPref(String key, String value) {
        if (null != mContext) {
            innerSetSharedPref(mContext, key, value);
        }
    }

    /**
     * Writes are applied asynchronously with apply(), under lockForPrefsUpdate.
     */
    public static void innerSetSharedPref(Context context, String key, String value) {
        synchronized (lockForPrefsUpdate) {
            SharedPreferences mPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            mPrefs.edit().putString(key, value).apply();
        }
    }

    public static String innerGetSharedPref(Context context, String key, String defaultValue) {
        SharedPreferences mPrefs = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        return mPrefs.getString(key, defaultValue);
    }

    /**
     * Returns null if the context throws; the constructor stores that null as packageName.
     */
    private static String getAppPackageNameFromContext(final Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            Logcat.d(TAG, "Failed to retrieve PackageInfo#versionName.");
        }

        return null;
    }

    /**
     * Returns null if the package info cannot be read, so getAppVersion may be null.
     */
    private static String getAppVersionFromContext(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logcat.d(TAG, "Failed to retrieve PackageInfo#versionName.");
        }

        return null;
    }

    public String getOrientationString() {
        final int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return DEVICE_ORIENTATION_PORTRAIT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return DEVICE_ORIENTATION_LANDSCAPE;
        } else if (orientation == Configuration.ORIENTATION_SQUARE) {
            return DEVICE_ORIENTATION_SQUARE;
        } else {
            return DEVICE_ORIENTATION_UNKNOWN;
        }
    }

    /**
     * Without ACCESS_NETWORK_STATE the connectivity service is never asked, and the result is
     * UNKNOWN. No active network gives UNKNOWN as well.
     */
    public YouDaoNetworkType getActiveNetworkType() {
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            final NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            final int type = null == activeNetwork ? UNKNOWN_NETWORK : activeNetwork.getType();
            return YouDaoNetworkType.fromAndroidNetworkType(type);
        }

        return YouDaoNetworkType.fromAndroidNetworkType(UNKNOWN_NETWORK);
    }

    /**
     * Returns an empty string when the telephony service is absent or access is refused, so
     * callers always get a non-null value from these paths.
     */
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            return RestrictApiDelegate.getDeviceId(tm);
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Returns the mobile subtype only when the active network maps to MOBILE, otherwise -1. A null
     * active network becomes -1, which maps to UNKNOWN, so getSubtype is only reached with a
     * non-null NetworkInfo.
     */
    public int getActiveDetailNetworkType() {
        final int unknownNetwork = -1;

        if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            final NetworkInfo activeNetwork = mConnectivityManager.getActiveNetworkInfo();
            final int type = null == activeNetwork ? unknownNetwork : activeNetwork.getType();
            YouDaoNetworkType youDaoNetworkType =
                    YouDaoNetworkType.fromAndroidNetworkType(type);
            return youDaoNetworkType == YouDaoNetworkType.MOBILE ? activeNetwork.getSubtype() : unknownNetwork;
        }

        return unknownNetwork;
    }

    public float getDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    public String getNetworkOperator() {
        return mNetworkOperator;
    }

    public String getIsoCountryCode() {
        return mIsoCountryCode;
    }

    public String getNetworkOperatorName() {
        return mNetworkOperatorName;
    }

    public String getAndroidSdk() {
        return androidSdk;
    }

    public String getAuid() {
        return mAUid;
    }

    public String getScreen() {
        return mScreen;
    }

    public String getDeviceManufacturer() {
        return mDeviceManufacturer;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceProduct() {
        return mDeviceProduct;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Drops the singleton so the next getInstance(Context) builds a fresh one and rereads all
     * constructor-time values.
     */
    public static synchronized void clearForTesting() {
        sInstance = null;
    }
}
