/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.util;

public class SdkUtils {
    /** True when the product has been registered with URS (an app id and key exist). */
    public static boolean validateIdAndKey(String appId, String key) {
        return appId != null && !appId.isEmpty() && key != null && !key.isEmpty();
    }
}
