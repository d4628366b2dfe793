/*
 * Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), which no registry serves. A
 * sign-in aid, not rebuilt: it only carries the builder the login code hands on.
 */
package com.netease.nis.captcha;

public class CaptchaConfiguration {
    public static class Builder {
    }
}
