/*
 * Collects device and app details into a URL query string that is sent with network requests. The
 * constructor reads build, display, package, preference and asset data once. buildQueryString then
 * joins those fixed fields into a cached string and appends the network type, A/B test and preview
 * fields, which it works out again on every call. Vendor resolution saves its result in the
 * default SharedPreferences, so later constructions skip the asset read.
 */
package push.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

public class RequestParams {
    public Context context;
    public String product;
    public ConnectivityManager connectivityManager;
    public String mid; // system version
    public String model;
    public String oaid;
    public PackageInfo packageInfo;
    public SharedPreferences prefs;
    public String screenSize;
    public String vendor;
    public String client;
    public String cachedParams;
    public int previewEnv;
    public String abTest;

    /**
     * prefs must be assigned before initVendor and loadOaid, because both read it. product and
     * client get defaults first; setProduct then overwrites product even with null, while
     * setClient keeps the default when given null.
     */
    public RequestParams(Context context, String product, String platform, String previewEnv, String vendor, String client) {
        // A value of -1 means no previewEnvTest parameter is added.
        this.previewEnv = -1;
        mid = urlEncode(Build.VERSION.RELEASE);
        model = sanitizeModel(Build.MODEL);
        this.product = "youdao";
        this.client = "android";
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        TelephonyManager phoneTelMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        initPackageInfo();
        initVendor(vendor);
        loadOaid();
        setProduct(product);
        setClient(client);
        // This is read only here, so a later change to the stored abtest value shows up only in a
        // new RequestParams.
        abTest = prefs.getString("abtest", null);
    }

    public final void initPackageInfo() {
        try {
            // If the lookup fails, packageInfo stays null, yet getKeyFrom and buildQueryString
            // both read packageInfo.versionName and rely on it being set.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Width by height in pixels, for example 1080x2340.
        screenSize = dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * Keeps ASCII letters, digits and the characters . _ - /, turns each space into an underscore
     * and drops every other character, so 'Pixel 7 (Pro)' becomes 'Pixel_7_Pro'.
     */
    public final String sanitizeModel(String model) {

        StringBuilder buf = new StringBuilder();
        for (char ch : model.toCharArray()) {
            if ((ch >= 'a') && (ch <= 'z'))
                buf.append(ch);
            else if ((ch >= 'A') && (ch <= 'Z'))
                buf.append(ch);
            else if ((ch >= '0') && (ch <= '9'))
                buf.append(ch);
            else if (ch == '.' || ch == '_' || ch == '-' || ch == '/')
                buf.append(ch);
            else if (ch == ' ')
                buf.append('_');
        }

        return buf.toString();
    }


    /**
     * Joins product, app version name and client with dots; for example, product 'dict', version
     * '9.1' and client 'android' give 'dict.9.1.android'.
     */
    public String getKeyFrom() {
        return product + "." + packageInfo.versionName + "." + client;
    }

    /**
     * A null argument leaves the current client, which the constructor sets to 'android'
     * beforehand.
     */
    public final void setClient(String platform) {
        if (platform != null)
            client = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Resolution order is a non-empty argument first, then the value stored under 'vendor', then
     * the first line of the vendor.txt asset, trimmed and saved with a synchronous commit. An
     * empty asset line yields EMPTY_VENDOR, a missing asset yields NO_SET_VENDOR and any other
     * read error yields ERROR_VENDOR. These markers are never saved, so the asset is read again on
     * the next construction.
     */
    public final void initVendor(String vendor) {
        if (TextUtils.isEmpty(vendor)) {
            try {
                //读取存储的值
                this.vendor = prefs.getString("vendor", null);

                //取不到，读取vendor.txt
                if (TextUtils.isEmpty(this.vendor)) {
                    InputStream inputStream = context.getAssets().open("vendor.txt");

                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    this.vendor = br.readLine();
                    inputStream.close();

                    //能取到值
                    if (!TextUtils.isEmpty(this.vendor)) {
                        this.vendor = this.vendor.trim();
                        //存储，不用每次读取
                        prefs.edit().putString("vendor", this.vendor).commit();
                    } else {
                        this.vendor = "EMPTY_VENDOR";
                    }
                }
            } catch (FileNotFoundException e) {
                this.vendor = "NO_SET_VENDOR";
            } catch (IOException e) {
                this.vendor = "ERROR_VENDOR";
            }
        } else {
            this.vendor = vendor;
        }
    }

    /**
     * Encodes as UTF-8 form data, so spaces become '+'; on any failure it prints the stack trace
     * and returns an empty string.
     */
    public final String urlEncode(String toEncode) {
        try {
            return URLEncoder.encode(toEncode, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Passing true drops the cache so the fixed part is rebuilt, while false reuses it once built.
     * Because of the cache, changes to product, client, vendor, oaid or the other fixed fields
     * made after the first call appear only after a call with true.
     */
    public String buildQueryString(boolean variable) {

        if (variable) {
            cachedParams = null;
        }

        if (cachedParams == null) {

            StringBuilder params = new StringBuilder();
            params.append("product=").append(URLEncoder.encode(product));
            params.append("&appVersion=").append(
                    URLEncoder.encode(packageInfo.versionName));
            params.append("&client=").append(URLEncoder.encode(client));
            params.append("&mid=").append(URLEncoder.encode(mid));
            params.append("&vendor=").append(URLEncoder.encode(vendor));
            params.append("&screen=").append(URLEncoder.encode(screenSize));
            params.append("&model=").append(URLEncoder.encode(model));

            if (!TextUtils.isEmpty(null)) {
                params.append("&imei=").append(URLEncoder.encode(null));
            }

            // oaid comes from preferences in loadOaid and is left out when it is absent or empty.
            if (!TextUtils.isEmpty(oaid)) {
                params.append("&oaid=").append(URLEncoder.encode(oaid));
            }

            params.append("&keyfrom=").append(URLEncoder.encode(getKeyFrom()));
            cachedParams = params.toString();
        }

        // variable parameters
        // network type
        StringBuilder buf = new StringBuilder(cachedParams);
        // Everything from here on is recomputed on each call and never cached.
        buf.append("&network=");

        // The value stays 'none' when there is no ConnectivityManager, no active network, or a
        // mobile network with an unknown subtype.
        String network = "none";
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                String netType = info.getTypeName();
                int nType = info.getType();
                // Mobile subtypes map to generation labels; for example, LTE gives network=4G.
                // Subtypes not listed fall back to the type name from getTypeName when that name
                // is non-empty.
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    int gType = info.getSubtype();
                    switch (gType) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            break;
                        // 2G 网络
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            network = "2G";
                            break;
                        // 3G 网络
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case 14:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            network = "3G";
                            break;
                        // 4G 网络
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            network = "4G";
                            break;
                        default:
                            if (!TextUtils.isEmpty(netType)) {
                                network = netType;
                            }
                            break;
                    }
                } else if (nType == ConnectivityManager.TYPE_WIFI) {
                    network = "wifi";
                } else {
                    // Networks that are neither mobile nor Wi-Fi report their type name, or 'none'
                    // if that name is empty.
                    if (!TextUtils.isEmpty(netType)) {
                        network = netType;
                    }
                }
            }
        }
        buf.append(URLEncoder.encode(network));

        if (!TextUtils.isEmpty(abTest)) {
            buf.append("&abtest=").append(URLEncoder.encode(abTest));
        }

        if (previewEnv != -1) {
            buf.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnv)));
        }

        if (!TextUtils.isEmpty(null)) {
            buf.append("&userid=").append((String) null);
        }

        return buf.toString();
    }

    public final void loadOaid() {
        // The value is null when nothing is stored under 'oaid', and buildQueryString then leaves
        // oaid out.
        oaid = prefs.getString("oaid", null);
    }
}
