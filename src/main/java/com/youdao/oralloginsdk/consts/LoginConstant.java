/*
 * Holds the login SDK's endpoint URLs, query templates with %s placeholders, cookie names and
 * stored-field keys. The login host prefix is chosen between the test and online hosts through
 * AppContext.agent().isTest(). The static final URLs derived from it are computed once, at class
 * initialization, so a later switch of that flag leaves them unchanged. PRODUCT is also read at
 * initialization, from the registered account supporter.
 */
package com.youdao.oralloginsdk.consts;

import com.youdao.api.oralloginsdk.IAccountSupporter;
import com.youdao.baseapp.AppContext;
import com.youdao.oralloginsdk.AccountApplication;

public class LoginConstant {

    /**
     * These two prefixes are non-final, and static fields initialize in textual order. They must
     * stay above the URLs built from them. If they were moved below LOGOUT_URL, it would read
     * "null/se/reset?...".
     */
    public static String HTTPS_LOGIN_URL_PREFIX = "https://api.vendor.example/login/acc";
    public static String HTTPS_LOGIN_URL_PREFIX_TEST = "https://api.vendor.example/logintest/acc";

    public static String ORAL_TEST_URL = "https://oral-test.vendor.example";
    public static String ORAL_TEST_INNER_URL = "http://oral-test.inner.vendor.example";

    public static final String HTTPS_OVERSEA_LOGIN_URL_PREFIX = "http://api.vendor.example/login/acc";
    public static final String HTTPS_OVERSEA_LOGIN_URL_PREFIX_TEST = "http://api.vendor.example/logintest/acc";
    public static final String PROFILE_BASE_URL = "http://api.vendor.example";
    public static final String PROFILE_BASE_ONLINE_URL = "http://api.vendor.example";

    public static final String GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
    /**
     * loginUrl() and getLoginUrlPrefix() return the same value. Here it is called only once,
     * during class initialization.
     */
    public static final String LOGOUT_URL = loginUrl() + "/se/reset?app=mobile&product=DICT";
    /**
     * The single %s fills the pci parameter through String.format.
     */
    public static final String URS_HTTP_LOGIN_URL = getLoginUrlPrefix() + "/login?app=mobile&tp=urstoken&cf=7&show=true&pci=%s&um=true&product=DICT";
    public static final String URS_HTTP_LOGIN_COOKIE_URL = getLoginUrlPrefix() + "/login?app=mobile&tp=urstoken&cf=8&show=true&pci=%s&um=true&product=DICT";
    /**
     * The three placeholders are acc, access_token and opid. The cookie variant below adds cf as
     * its first placeholder, for four in total.
     */
    public static final String SSO_HTTPS_LOGIN_URL = getLoginUrlPrefix() + "/login?app=mobile&product=DICT&tp=tpac&cf=7&f=1&show=true&acc=%s&access_token=%s&opid=%s";
    public static final String SSO_HTTPS_LOGIN_COOKIE_URL = getLoginUrlPrefix() + "/login?app=mobile&product=DICT&tp=tpac&cf=%s&f=1&show=true&acc=%s&access_token=%s&opid=%s";
    /**
     * The three placeholders are cf, code and appid. The acc value is written into the template,
     * matching THIRD_PARTY_WX.
     */
    public static final String SSO_WX_LOGIN_COOKIE_URL = getLoginUrlPrefix() + "/login?app=mobile&product=DICT&tp=tpac&cf=%s&f=1&show=true&acc=weixin-app-dict&code=%s&appid=%s";
    /**
     * The three placeholders are cf, access_token and opid. The acc value matches
     * THIRD_PARTY_HUAWEI.
     */
    public static final String SSO_HUAWEI_LOGIN_COOKIE_URL = getLoginUrlPrefix() + "/login?app=mobile&product=DICT&tp=tpac&cf=%s&f=1&show=true&acc=huawei-new-app-dict&access_token=%s&opid=%s";
    public static final String BIND_URL = getLoginUrlPrefix() + "/bind/bind?product=DICT&appname=dict";
    public static final String BIND_URL_4_VIRTUAL_CHILD = getLoginUrlPrefix() + "/hardware/wisdom/bind?product=DICT&appname=dict";
    /**
     * The URL ends with "type=", so callers append the type value directly.
     */
    public static final String UNBIND_URL = getLoginUrlPrefix() + "/bind/unbind?product=DICT&appname=dict&type=";
    public static final String FORCE_BIND_URL = getLoginUrlPrefix() + "/bind/forceBind?product=DICT&appname=dict";
    public static final String QUERY_BIND_URL = getLoginUrlPrefix() + "/query/accountinfo";
    public static final String CHANGE_BIND_URL = getLoginUrlPrefix() + "/bind/changephone?product=DICT&appname=dict";
    /**
     * The two placeholders fill tp and al, in that order.
     */
    public static final String RP_URL = getLoginUrlPrefix() + "/rp?app=mobile&product=DICT&tp=%s&al=%s";
    public static final String CQ_URL = getLoginUrlPrefix() + "/co/cq?app=mobile&um=true&newjson=true&version=2.0&product=DICT";

    private static String getLoginUrlPrefix() {
        if(AppContext.agent().isTest()) {
            return HTTPS_LOGIN_URL_PREFIX_TEST;
        }
        return HTTPS_LOGIN_URL_PREFIX;
    }

    public static String loginUrl() {
        if(AppContext.agent().isTest()) {
            return HTTPS_LOGIN_URL_PREFIX_TEST;
        }
        return HTTPS_LOGIN_URL_PREFIX;
    }

    /**
     * Unlike the fields, this is evaluated on every call, so it follows the current test flag.
     */
    public static String overseaLoginUrl() {
        if(AppContext.agent().isTest()) {
            return HTTPS_OVERSEA_LOGIN_URL_PREFIX_TEST;
        }
        return HTTPS_OVERSEA_LOGIN_URL_PREFIX;
    }

    public static final String THIRD_PARTY_WX = "weixin-app-dict";
    public static final String THIRD_PARTY_HUAWEI = "huawei-new-app-dict";
    public static final String THIRD_PARTY_SHARE_LOGIN = "share_login";

    public static final String THIRD_PARTY_PHONE = "urs-phone";

    /**
     * Each profile URL ends with "?", so callers append query parameters without a separator.
     * These URLs do not depend on the test flag.
     */
    public static final String USER_PROFILE_NICKNAME_MY_URL = PROFILE_BASE_URL + "/profile/nickname/my?";
    public static final String USER_PROFILE_NICKNAME_SET_URL = PROFILE_BASE_URL + "/profile/nickname/set?";
    public static final String USER_PROFILE_BATCH_SET_URL = PROFILE_BASE_URL + "/profile/batch/set?";
    public static final String USER_PROFILE_NICKNAME_GET_URL = PROFILE_BASE_URL + "/profile/nickname/get?";
    public static final String USER_PROFILE_BATCH_GET_URL = PROFILE_BASE_URL + "/profile/batch/get?";
    public static final String USER_PROFILE_NICKNAME_CONTAINS_URL = PROFILE_BASE_URL + "/profile/nickname/contains?";

    public static final String THIRD_PARTY_WEIBO = "tsina";
    public static final String THIRD_PARTY_QQ = "cqq";

    /**
     * The supporter must already be registered on AccountApplication.INSTANCE, and it must be an
     * IAccountSupporter, when this class is first used. If the lookup throws, class initialization
     * fails, and every later access to LoginConstant fails too.
     */
    public static final String PRODUCT = ((IAccountSupporter)AccountApplication.INSTANCE.getSupporter()).getProduct().getUrsProduct();
    public static final String PRODUCT_DICT = "DICT";

    public static final String URS_TOKEN_TYPE = "urstoken";
    public static final String SESSION_COOKIE_KEY = "DICT_SESS";
    public static final String PERSIST_COOKIE_KEY = "DICT-PC";
    public static final String LOGIN_COOKIE_KEY = "DICT_LOGIN";
    public static final String USER_BIND_COOKIE = "DICT_BIND";
    public static final String LOGIN_TIP_TEXT = "tip_text";

    public static final String LOGIN_FROM_DOC_TRANS = "login_doc_trans";
    public static final String LOGIN_TYPE_KEY = "type";

    public static final String USER_IMAGE_URL_KEY = "imageurl";
    public static final String USER_NAME_KEY = "username";
    public static final String USER_PHONE = "phone";
    public static final String USER_ID_KEY = "userid";
    public static final String USER_YID = "yduserid";
    public static final String USER_VIP_TAG = "user_vip_tag";
    public static final String USER_VIP_ID_LIST = "user_vip_id_list";
    public static final String USER_VIP_PURCHASED_IDS_LIST = "user_vip_purchased_ids_list";
    public static final String USER_VIP_PERSSION = "permissions";
    public static final String USER_VIP_COPYWRITINGS = "user_vip_copywritings";
    public static final String KEY_USER_LEVEL = "USER_LEVEL";

    public static final String IMAGE_UPLOAD_URL = "http://img-upload.static.example/upload";
    public static final String DEFAULT_AVATAR_URL = "https://shared.static.example/dict/luna_comments/images/avatar.png";
    public static final String GOOGLE_ACC = "google-app-wisdom-android";
    public static final String URL_REG_163 = "https://reg.portal.example/m/regInitialized?pd=YOUR_PRODUCT_ID&pkid=YOUR_PKID&pkht=app.vendor.example";

    public static final String AREA_CHINA = "+86";

    /**
     * The grade and user-info URLs always point at the inner test host, whatever isTest() returns.
     */
    public static final String USER_ID_GRADE_BASE_URL = ORAL_TEST_INNER_URL;
    public static final String USER_ID_GRADE_URL = USER_ID_GRADE_BASE_URL + "/user/get";
    public static final String USER_INFO_SAVE_URL = USER_ID_GRADE_BASE_URL + "/user/save";
}
