/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.expose.vo;

import android.app.Activity;

import com.netease.nis.captcha.CaptchaConfiguration;

public class URSCaptchaConfiguration {
    public static URSCaptchaConfiguration createCaptchaConfigurationBuilder(CaptchaConfiguration.Builder builder,
                                                                         Activity activity) {
        return new URSCaptchaConfiguration();
    }
}
