/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.expose;

public interface URSAPICallback {
    default void onSuccess(URSAPI api, Object data, Object extra) {
    }

    default void onSuccess(URSAPI api, int code, Object data, Object extra) {
        onSuccess(api, data, extra);
    }

    void onError(URSAPI api, int errorType, int code, String msg, Object data, Object extra);
}
