/*
 * Maps the type strings used for login accounts to enum constants, each paired with its
 * display-name string resource.
 */
package com.youdao.oralloginsdk;

import android.content.Context;

public enum LoginType {
    WEIXIN("weixin", R.string.login_type_weixin),
    SINA("sina", R.string.login_type_sina),
    QQ("QQ", R.string.login_type_qq),
    URS_PHONE("ursphone", R.string.login_type_ursphone),
    URS_EMAIL("urstoken", R.string.login_type_urstoken),
    HUAWEI("huawei", R.string.login_type_huawei),
    FACEBOOK("facebook", R.string.login_type_facebook),
    GOOGLE("google", R.string.login_type_google),
    OVERSEA_PHONE("overseaphone", R.string.login_type_overseaphone),
    UNKNOWN("unknown", R.string.login_type_unknown);

    private String type;
    private int nameResourceId;

    LoginType(String type, int nameResourceId) {
        this.type = type;
        this.nameResourceId = nameResourceId;
    }

    /**
     * Compares case-sensitively with each constant's string, so "qq" does not match QQ ("QQ"). A
     * null or unmatched string returns UNKNOWN.
     */
    public static LoginType parse(String type) {
        for (LoginType loginType: values()) {
            if (loginType.getType().equals(type)) {
                return loginType;
            }
        }
        return UNKNOWN;
    }

    /**
     * Returns the type string rather than the constant name; for example, URS_EMAIL prints as
     * urstoken.
     */
    public String toString() {
        return getType();
    }

    public String getType() {
        return type;
    }

    public String getName(Context context) {
        return context.getString(nameResourceId);
    }
}
