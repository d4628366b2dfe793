/*
 * Stand-in for the NetEase one-tap (carrier) login SDK (com.netease.nis.quicklogin), which no
 * registry serves. A sign-in service is not rebuilt: every request reports that it is not available.
 */
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public interface QuickLoginPreMobileListener {
    boolean onExtendMsg(JSONObject data);

    void onGetMobileNumberError(String ydToken, String msg);

    void onGetMobileNumberSuccess(String ydToken, String mobileNumber);
}
