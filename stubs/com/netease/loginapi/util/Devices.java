/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.util;

public class Devices {
    public static String getModel() {
        return android.os.Build.MODEL;
    }
}
