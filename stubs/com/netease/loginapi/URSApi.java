/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi;

import android.os.Handler;
import android.os.Looper;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;

public class URSApi {
    /** The error code every request of this stand-in reports. */
    public static final int ERROR_UNAVAILABLE = -100;

    private final String product;
    private final URSAPICallback callback;

    URSApi(String product, URSAPICallback callback) {
        this.product = product;
        this.callback = callback;
    }

    public void aquireSmsCode(String mobile, URSCaptchaConfiguration configuration) {
        unavailable(URSAPI.AQUIRE_SMS_CODE);
    }

    public void vertifySmsCode(String mobile, String code, LoginOptions options) {
        unavailable(URSAPI.VERTIFY_SMS_CODE);
    }

    public void requestURSLogin(String account, String password, LoginOptions options) {
        unavailable(URSAPI.LOGIN);
    }

    public void getOnePassLoginTicket(String bizId, String ydToken, String accessToken, String prePhone) {
        unavailable(URSAPI.ONE_PASS_TICKET);
    }

    public void onePassTicketLogin(String ticket, LoginOptions options) {
        unavailable(URSAPI.ONE_PASS_LOGIN);
    }

    private void unavailable(final URSAPI api) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(api, 0, ERROR_UNAVAILABLE, "URS is not available for " + product, null, null));
    }
}
