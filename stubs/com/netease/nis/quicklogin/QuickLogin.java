/*
 * Stand-in for the NetEase one-tap (carrier) login SDK (com.netease.nis.quicklogin), which no
 * registry serves. A sign-in service is not rebuilt: every request reports that it is not available.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import org.json.JSONObject;

public class QuickLogin {
    private static final String UNAVAILABLE = "one-tap login is not available";
    private final String businessId;
    private String preCheckUrl;
    private JSONObject extendData;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        return new QuickLogin(businessId);
    }

    public void setPreCheckUrl(String url) {
        this.preCheckUrl = url;
    }

    public void setExtendData(JSONObject data) {
        this.extendData = data;
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetMobileNumberError(null, UNAVAILABLE));
    }

    public void onePass(final QuickLoginTokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenError(null, UNAVAILABLE));
    }
}
