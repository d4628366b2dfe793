/*
 * Stand-in for the NetEase one-tap (carrier) login SDK (com.netease.nis.quicklogin), which no
 * registry serves. A sign-in service is not rebuilt: every request reports that it is not available.
 */
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public interface QuickLoginTokenListener {
    boolean onExtendMsg(JSONObject data);

    void onGetTokenError(String ydToken, String msg);

    void onGetTokenSuccess(String ydToken, String accessCode);
}
