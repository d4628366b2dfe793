package com.youdao.logstats.common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the query parameters of a stats request. generateUrlParams starts with initUrlString,
 * which clears what an earlier run collected; empty values are left out.
 */
public abstract class BaseUrlGenerator {

    protected Map<String, String> params = new HashMap<>();

    public abstract Map<String, String> generateUrlParams();

    protected void initUrlString() {
        params = new HashMap<>();
    }

    protected void addParam(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    protected void setDeviceInfo(String manufacturer, String model, String product) {
        addParam("dn", manufacturer + "," + model + "," + product);
    }

    protected void setAUid(String auid) {
        addParam("auid", auid);
    }

    protected void setAppVersion(String appVersion) {
        addParam("av", appVersion);
    }

    protected void setAndroidSdkInfo(String androidSdk) {
        addParam("os", androidSdk);
    }

    protected void setScreen(String screen) {
        addParam("screen", screen);
    }
}
