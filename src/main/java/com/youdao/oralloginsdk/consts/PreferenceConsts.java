/*
 * Keys for values that the login module keeps in preferences and MMKV storage, grouped by feature.
 */
package com.youdao.oralloginsdk.consts;

public class PreferenceConsts {
    public static final String PREF_LOGIN_COUNTRY_CODE = "login_area_code";
    public static final String NEVER_SYNC = "never_sync";
    public static final String NEED_REFRESH_RN = "need_refresh_rn";

    /**
     * Both keys hold the same string, so they address one and the same stored entry.
     */
    public static final String ACCOUNT_INFO_KEY = "com.youdao.bisheng.user_info";
    public static final String ACCOUNT_INFO_4_YD_USER_MANAGER = "com.youdao.bisheng.user_info";
    /**
     * MMKV 在登录成功流程中被特殊标注 已记录日志
     */
    public static final String MMKV_LOGIN_SUCCESS_LOGGED = "mmkv_login_success_logged";

    /**
     * MMKV wordbook module.
     */
    public static final String NOTES_DEFAULT_COLLECTION_KEY = "wordbook.default";
    /**
     * The wordbook keys share the "wordbook." prefix with NOTES_DEFAULT_COLLECTION_KEY.
     */
    public static final String WORDBOOK_NEW_TAGS = "wordbook.new_tag";
    public static final String WORDBOOK_LOCAL_MERGE_FINISHED = "wordbook.local_merge_finished";
    public static final String WORDBOOK_ASKED = "wordbook.asked";

    /**
     * 上次注入cookie的时间戳
     */
    public static final String LAST_REFRESH_COOKIES_TIME = "last_refresh_cookies_time";

    public static final String LIVE_NOTICE_SHOWED_DATE = "live_notice_showed_date";
}
