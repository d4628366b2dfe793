/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.expose;

public class URSExports {
    private static final String BASE = "https://reg.portal.example";

    public static String getURL(String path) {
        return BASE + path;
    }
}
