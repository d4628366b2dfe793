package com.youdao.restrict.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class RestrictApiDelegate {
    private static final String DEVICE_ID                = "runtime_api_replace/device_id";
    private static final String IMEI                     = "runtime_api_replace/imei";
    private static final String IMSI                     = "runtime_api_replace/imsi";
    private static final String CURRENT_PROCESS_NAME     = "runtime_api_replace/current_process_name";
    private static final String ANDROID_ID               = "runtime_api_replace/android_id";
    private static final String MAC_ADDRESS              = "runtime_api_replace/mac_address";

    /**
     * Telephony results by cache key; an empty string is stored too, so a granted lookup that
     * returned null is not tried again.
     */
    private static Map<String, String> CACHE_MAP = new HashMap<String, String>();
    /**
     * Empty means not yet known; an empty system value is stored as empty and so is fetched again
     * on the next call.
     */
    private static String cacheAndroidId = "";
    /**
     * Paired with the MAC below: the SSID seen when that MAC was read.
     */
    private static String cacheMacAddressSSID = "";
    private static String cacheMacAddressMacAddress = "";

    public static String getDeviceId(TelephonyManager manager) {
        return getTelApi(DEVICE_ID, "DeviceId", 23, 29, "deviceIdSlotIndexNone", TelephonyManager::getDeviceId);
    }

    public static String getDeviceId(TelephonyManager manager, int slotIndex) {
        // Each slot gets its own key, for example slot 1 uses deviceIdSlotIndex1, while the
        // no-slot call uses the key ending in None.
        return getTelApi(DEVICE_ID, "DeviceId", 23, 29, "deviceIdSlotIndex" + slotIndex, telef -> telef.getDeviceId(slotIndex));
    }

    public static String getImei(TelephonyManager manager) {
        // With bounds 26 and 29 the IMEI is only read on API levels 26 to 28.
        return getTelApi(IMEI, "Imei", 26, 29, "imeiSlotIndexNone", TelephonyManager::getImei);
    }

    public static String getImei(TelephonyManager manager, int slotIndex) {
        return getTelApi(IMEI, "Imei", 26, 29, "imeiSlotIndex" + slotIndex, telef -> telef.getImei(slotIndex));
    }

    @SuppressLint("MissingPermission")
    public static String getImsi(TelephonyManager manager) {
        return getTelApi(IMSI, "Imsi", 23, 29, "imsiSlotIndexNone", TelephonyManager::getSubscriberId);
    }

    /**
     * Order of checks: cache, context, SDK range, then READ_PHONE_STATE; only a permitted read
     * reaches the system and is cached. Example: on API 29 with maxVersionCode 29 the result is
     * empty without touching TelephonyManager, and nothing is cached, so a later call checks
     * again.
     */
    private static String getTelApi(String logTag, String logApiName, int minVersinCode, int maxVersionCode, String cacheKey,
                                    Function<TelephonyManager, String> getDeviceIdFunction) {
        String ret = null;
        try {
            String value = CACHE_MAP.get(cacheKey);
            if (value != null) {
                Log.debug(logTag, "使用缓存" + logApiName + "=" + value);
                return value;
            }
            Context context = RestrictContentProvider.CONTEXT;
            if (context == null) {
                return "";
            }
            if (Build.VERSION.SDK_INT < minVersinCode) {
                Log.debug(logTag, "系统版本小于" + minVersinCode + "返回空" + logApiName);
                return "";
            } else if (Build.VERSION.SDK_INT >= maxVersionCode) {
                Log.debug(logTag, "系统版本大于" + maxVersionCode + "返回空" + logApiName);
                return "";
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager managerImpl = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The lookup is applied to the system TelephonyManager taken from the context.
                ret = getDeviceIdFunction.apply(managerImpl);
                if (ret == null) {
                    ret = "";
                }
                CACHE_MAP.put(cacheKey, ret);
                Log.debug(logTag, "缓存为空，获取系统" + logApiName + "=" + ret);
            } else {
                Log.debug(logTag, "未获得 Manifest.permission.READ_PHONE_STATE 权限，未获取" + logApiName);
            }
        } finally {
            Log.recordTrace(logTag);
        }
        // When permission is missing, ret stays null and the caller gets an empty string.
        return ret == null ? "" : ret;
    }

    /**
     * Only ANDROID_ID is cached and mapped from null to empty; any other name goes straight to
     * Settings.Secure and returns its value as is, null included.
     */
    public static String getString(ContentResolver resolver, String name) {
        String ret = "";
        try {
            if (!TextUtils.equals(Settings.Secure.ANDROID_ID, name)) {
                ret = Settings.Secure.getString(resolver, name);
                return ret;
            }
            if (!TextUtils.isEmpty(cacheAndroidId)) {
                Log.debug(ANDROID_ID, "使用缓存AndroidId");
                ret = cacheAndroidId;
                return ret;
            } else {
                Log.debug(ANDROID_ID, "缓存为空，获取系统AndroidId");
            }
            ret = Settings.Secure.getString(resolver, name);
            // Stored as empty when null, so the next call misses the cache and asks the system
            // again.
            cacheAndroidId = ret == null ? "" : ret;
            return ret == null ? "" : ret;
        } finally {
            Log.recordTrace(ANDROID_ID);
        }
    }

    public static String getCurrentProcessName(Context context) {
        try {
            String processName = ProcessUtil.getCurrentProcessName();
            // A null or empty process name becomes an empty string.
            return TextUtils.isEmpty(processName) ? "" : processName;
        } finally {
            Log.recordTrace(CURRENT_PROCESS_NAME);
        }
    }

    /**
     * True only when the current process name equals the package name, which is the default
     * process name; false when the context or package name is missing.
     */
    public static boolean isMainProcess() {
        Context context = RestrictContentProvider.CONTEXT;
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String currentProcessName = getCurrentProcessName(context);
        return packageName.equals(currentProcessName);
    }

    /**
     * From API 23 on, and when there is no context or connection info, the cached MAC is returned,
     * which stays empty unless an earlier call on an older system filled it.
     */
    public static String getMacAddress(WifiInfo wifiInfo) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Log.debug(MAC_ADDRESS, "SDK_INT >= 6.0 , return \"\"");
                return cacheMacAddressMacAddress;
            }
            Context context = RestrictContentProvider.CONTEXT;
            if (context == null) {
                Log.debug(MAC_ADDRESS, "context is null , return \"\"");
                return cacheMacAddressMacAddress;
            }

            WifiManager wifiManagerImpl = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo wifiInfoImpl = wifiManagerImpl.getConnectionInfo();
                if (wifiInfoImpl == null) {
                    Log.debug(MAC_ADDRESS, "connectionInfo is null , return \"\"");
                    return cacheMacAddressMacAddress;
                }

                String newSSID = wifiInfoImpl.getSSID();
                // SSID不变，不再重复获取
                if (cacheMacAddressSSID.equals(newSSID) && !TextUtils.isEmpty(cacheMacAddressMacAddress)) {
                    Log.debug(MAC_ADDRESS, String.format("return cache SSID = %s , MacAddress = %s", cacheMacAddressSSID, cacheMacAddressMacAddress));
                    return cacheMacAddressMacAddress;
                }

                String newMacAddress = wifiInfoImpl.getMacAddress();
                if (TextUtils.isEmpty(newMacAddress)) {
                    newMacAddress = "";
                }

                // Both are set together so the stored MAC always belongs to the stored SSID.
                cacheMacAddressSSID = newSSID;
                cacheMacAddressMacAddress = newMacAddress;

                Log.debug(MAC_ADDRESS, String.format("return new SSID = %s , MacAddress = %s", cacheMacAddressSSID, cacheMacAddressMacAddress));
            } catch (Exception e) {
                // SecurityException reaches the caller; any other exception is dropped and the
                // cached MAC is returned.
                if (e instanceof SecurityException) {
                    throw e;
                }
            }

            return cacheMacAddressMacAddress;
        } finally {
            Log.recordTrace(MAC_ADDRESS);
        }
    }
}
