/*
 * Stand-in for the UMeng Share SDK (com.umeng.socialize), which no registry serves: the share
 * targets the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    MORE(null);

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The package of the app that receives this target's shares; null for the system sheet. */
    public String getPackageName() {
        return packageName;
    }
}
