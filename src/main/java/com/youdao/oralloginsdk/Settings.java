package com.youdao.oralloginsdk;

/**
 * Pages the login module opens: the carriers' one-pass agreements and the account cancel page.
 */
public class Settings {
    /** China Telecom one-pass agreement. */
    public static final String DIANXIN_LOGIN_TIP = "https://agreement.ct.example/sdk/agreement/detail";
    /** China Mobile one-pass agreement. */
    public static final String YIDONG_LOGIN_TIP = "https://agreement.cm.example/resources/html/contract.html";
    /** China Unicom one-pass agreement. */
    public static final String CHINA_UNION_LOGIN_TIP = "https://agreement.cu.example/litewo/html/agreement.html";
    /** The account center page where a user cancels the account. */
    public static final String CANCEL_ACCOUNT = "https://app.vendor.example/account/cancel";
}
