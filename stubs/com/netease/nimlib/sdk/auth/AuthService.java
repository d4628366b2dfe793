/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** Logs in any account that has a token; there is no server to check it. */
public class AuthService {
    private LoginInfo current;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()
                || info.getToken() == null || info.getToken().isEmpty()) {
            NIMClient.setStatus(StatusCode.PWD_ERROR);
            return InvocationFuture.failed(302);
        }
        current = info;
        NIMClient.setStatus(StatusCode.LOGINED);
        return InvocationFuture.success(info);
    }

    public void logout() {
        current = null;
        NIMClient.setStatus(StatusCode.UNLOGIN);
    }

    public LoginInfo getLoginInfo() {
        return current;
    }
}
