/*
 * Fills the request parameter map for each call by running the UrlGenerator setters in sequence
 * over values taken from the ClientMetadata singleton, the telephony service and YaidUtil. The
 * filled params map inherited from the base class is returned. The SDK version is sent under nsv
 * instead of the base class's nv.
 */
package com.youdao.logstats.common;

import android.content.Context;

import com.youdao.yaidutil.util.YaidUtil;

import java.util.Map;

public class YDUrlGenerator extends UrlGenerator {

    public YDUrlGenerator(Context context) {
        super(context);
    }

    @Override
    public Map<String, String> generateUrlParams() {
        // Runs before any parameter is added.
        initUrlString();
        setKeywords(mKeywords);
        // Passing the context means the singleton is created here if nothing built it earlier.
        ClientMetadata clientMetadata = ClientMetadata.getInstance(mContext);
        setSdkVersion(clientMetadata.getSdkVersion());
        setDeviceInfo(clientMetadata.getDeviceManufacturer(),
                clientMetadata.getDeviceModel(), clientMetadata.getDeviceProduct());
        setAUid(clientMetadata.getAuid());
        setTimezone(DateAndTime.getTimeZoneOffsetString());
        setOrientation(clientMetadata.getOrientationString());
        setDensity(clientMetadata.getDensity());

        // The operator string is read once, so mcc and mnc are split from the same value.
        final String networkOperator = clientMetadata.getNetworkOperator();
        setMccCode(networkOperator);
        setMncCode(networkOperator);
        setIsoCountryCode(clientMetadata.getIsoCountryCode());
        setNetworkType(clientMetadata.getActiveNetworkType());
        setDetailNetworkType(clientMetadata.getActiveDetailNetworkType());
        setAppVersion(clientMetadata.getAppVersion());
        setPackage(clientMetadata.getPackageName());
        setAndroidSdkInfo(clientMetadata.getAndroidSdk());
        setScreen(clientMetadata.getScreen());
        // setCid reads the operator and cell location from its own TelephonyManager, not from
        // ClientMetadata.
        setCid();
        setImei(clientMetadata.getImei());
        setDeviceId(clientMetadata.getDeviceId());
        setYaid(YaidUtil.getInstance().getYaid());
        setYuid(YaidUtil.getInstance().getYuid());
        return params;
    }

    private void setYuid(String yuid) {
        addParam("yuid", yuid);
    }

    private void setYaid(String yaid) {
        addParam("yaid", yaid);
    }

    /**
     * Overrides the base setter so the version goes under "nsv" rather than "nv".
     */
    @Override
    protected void setSdkVersion(String sdkVersion) {
        addParam("nsv", sdkVersion);
    }

}
