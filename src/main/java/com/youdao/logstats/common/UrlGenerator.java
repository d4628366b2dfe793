/*
 * Provides the shared parameter-setting steps for request URLs built on BaseUrlGenerator. The
 * with* methods only store the ad unit, keywords and location for a subclass's generateUrlParams
 * to use later. Each protected or public set* method turns one fact into one short-named query
 * parameter through addParam. Operator strings are split into a three-character mcc prefix and an
 * mnc remainder, and the mnc also decides which cell-location type setCid reads.
 */
package com.youdao.logstats.common;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.youdao.logstats.util.Logcat;
import com.youdao.restrict.lib.RestrictApiDelegate;

public abstract class UrlGenerator extends BaseUrlGenerator {

    public static final String TAG = "AdUrlGenerator";

    protected Context mContext;
    protected TelephonyManager mTelephonyManager;
    /**
     * The WifiManager is taken from the application context rather than the passed context.
     */
    protected WifiManager mWifiManager;
    protected String mAdUnitId;
    protected String mKeywords;
    protected Location mLocation;

    /**
     * China Mobile
     */
    public static final String MCC_CMCC = "00";

    /**
     * China Unicom
     */
    public static final String MCC_CUCC = "01";

    /**
     * China Telecom
     */
    public static final String MCC_CTCC = "03";

    public UrlGenerator(Context context) {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mWifiManager = (
                WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);

    }

    /**
     * Fluent setters return this so calls can be chained; nothing is added to the parameters until
     * a subclass uses the stored fields.
     */
    public UrlGenerator withAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        return this;
    }

    public UrlGenerator withKeywords(String keywords) {
        mKeywords = keywords;
        return this;
    }

    public UrlGenerator withLocation(Location location) {
        mLocation = location;
        return this;
    }

    protected void setAdUnitId(String adUnitId) {
        addParam("id", adUnitId);
    }

    protected void setSdkVersion(String sdkVersion) {
        addParam("nv", sdkVersion);
    }

    protected void setKeywords(String keywords) {
        addParam("q", keywords);
    }

    /**
     * A null location adds nothing. Otherwise ll is "lat,lng" and lla is the accuracy truncated to
     * an int, so 12.7 metres gives "12".
     */
    protected void setLocation(Location location) {
        if (location != null) {
            addParam("ll", location.getLatitude() + "," + location.getLongitude());
            addParam("lla", "" + (int) location.getAccuracy());
        }
    }

    protected void setTimezone(String timezoneOffset) {
        addParam("z", timezoneOffset);
    }

    protected void setOrientation(String orientationString) {
        addParam("o", orientationString);
    }

    protected void setDensity(float density) {
        addParam("sc_a", "" + density);
    }

    /**
     * The mr parameter is added only when the flag is true; false leaves it absent rather than
     * sending 0.
     */
    protected void setMraidFlag(boolean mraidFlag) {
        if (mraidFlag) {
            addParam("mr", "1");
        }
    }

    /**
     * The mcc is the first min(3, length) characters. For "46001" that gives mcc "460", and
     * setMncCode gives mnc "01". A two-character string such as "46" gives mcc "46" and an empty
     * mnc, and null gives an empty value for both.
     */
    protected void setMccCode(String networkOperator) {
        String mcc = networkOperator == null ? "" :
                networkOperator.substring(0, mncPortionLength(networkOperator));
        addParam("mcc", mcc);
    }

    protected void setMncCode(String networkOperator) {
        String mnc = networkOperator == null ? "" :
                networkOperator.substring(mncPortionLength(networkOperator));
        addParam("mnc", mnc);
    }

    protected void setIsoCountryCode(String isoCountryCode) {
        addParam("iso", isoCountryCode);
    }

    protected void setCarrierName(String carrierName) {
        addParam("cn", carrierName);
    }

    protected void setNetworkType(ClientMetadata.YouDaoNetworkType networkType) {
        addParam("ct", networkType);
    }

    protected void setDetailNetworkType(int networkType) {
        addParam("dct", String.valueOf(networkType));
    }

    protected void setImei(String imei) {
        addParam("imei", imei);
    }

    protected void setDeviceId(String deviceId) {
        addParam("device_id", deviceId);
    }

    /**
     * Sends the enum's numeric id through its toString, not its name.
     */
    private void addParam(String name, ClientMetadata.YouDaoNetworkType value) {
        addParam(name, value.toString());
    }

    private int mncPortionLength(String networkOperator) {
        return Math.min(3, networkOperator.length());
    }

    /**
     * Re-reads the operator on each call, and applies the same CDMA-with-ready-SIM substitution as
     * ClientMetadata.
     */
    protected String getNetworkOperator() {
        String networkOperator = mTelephonyManager.getNetworkOperator();
        if (mTelephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                && mTelephonyManager.getSimState() ==
                TelephonyManager.SIM_STATE_READY) {
            networkOperator = mTelephonyManager.getSimOperator();
        }
        return networkOperator;
    }

    /**
     * Adds wifi as "mac,ssid", with an empty SSID part when it is null. If the connection info
     * cannot be fetched, no parameter is added.
     */
    public void setWifi() {
        WifiInfo wInfo = null;
        try {
            wInfo = mWifiManager.getConnectionInfo();
        } catch (Exception e) {
            Logcat.d(TAG, "Unable to fectch connection wifi info");
        }
        if (wInfo == null) {
            return;
        }

        StringBuilder sb = new StringBuilder("");
        sb.append(RestrictApiDelegate.getMacAddress(wInfo)).append(",");
        sb.append(wInfo.getSSID() == null ? "" : wInfo.getSSID());
        addParam("wifi", sb.toString());
    }

    public void setPackage(String packageName) {
        addParam("pkn", packageName);
    }

    public void setCid() {
        try {
            String mnc;
            String networkOperator = getNetworkOperator();
            // The mnc is derived exactly as in setMncCode.
            mnc = networkOperator == null ? "" : networkOperator.substring(mncPortionLength(networkOperator));
            // An mnc equal to MCC_CMCC or MCC_CUCC takes the GSM path; every other value,
            // including an empty string, takes the CDMA path.
            if (MCC_CMCC.equalsIgnoreCase(mnc) || MCC_CUCC.equalsIgnoreCase(mnc)) {
                if (mTelephonyManager.getCellLocation() instanceof GsmCellLocation) {
                    GsmCellLocation location = (GsmCellLocation) mTelephonyManager.getCellLocation();
                    if (location == null) {
                        return;
                    }
                    int lac = location.getLac();
                    int cid = location.getCid();
                    addParam("lac", String.valueOf(lac));
                    addParam("cid", String.valueOf(cid));
                }
            } else {
                // On the CDMA path, lac carries the network id and cid the base station id divided
                // by 16, so a base station id of 320 sends cid 20. If the cell location is not of
                // the expected class, neither value is added.
                if (mTelephonyManager.getCellLocation() instanceof CdmaCellLocation) {
                    CdmaCellLocation location = (CdmaCellLocation) mTelephonyManager.getCellLocation();
                    if (location == null) {
                        return;
                    }
                    int lac = location.getNetworkId();
                    int cid = location.getBaseStationId() / 16;
                    addParam("lac", String.valueOf(lac));
                    addParam("cid", String.valueOf(cid));
                }
            }
        } catch (Exception e) {
            // Any failure, including a refused location permission, is only logged, and the
            // parameters added so far stay in place.
            Logcat.w(TAG, "Getting pos id fails " + e);
        }
    }
}
