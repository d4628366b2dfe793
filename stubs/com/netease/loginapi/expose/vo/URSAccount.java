/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.expose.vo;

public class URSAccount {
    private final String token;

    public URSAccount(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
