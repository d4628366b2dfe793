/*
 * Stand-in for Huawei account sign-in (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * A sign-in service is not rebuilt: the sign-in intent returns no account, so the task fails.
 */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;
    private final String accessToken;

    public AuthAccount(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
