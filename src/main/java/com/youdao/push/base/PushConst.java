/*
 * Shared string constants for the push module: keys for user, device, app and cookie values, the
 * server base addresses for normal and test use, vendor-specific key names, command names and the
 * status text used by its API results. The class holds no logic, and every member is a static
 * field.
 */
package com.youdao.push.base;

public class PushConst {

    public static final String PUSH_TAG = "PTag";
    /**
     * Unlike the other fields this one is not final, so code elsewhere can reassign it at runtime.
     */
    public static String PACKAGE_NAME = "package_name";

    public static final String KEY_USER_ID = "userID";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_SECRET = "secret";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_APP_ID_HUAWEI = "APP_KEY_HUAWEI";

    public static final String KEY_COOKIE = "cookie";

    public static final String KEY_PUSH_ON = "pushOn";
    public static final String PUSH_ON = "on";
    public static final String INTENT_DATA_PUSH = "yd_push_data";


    public static final String BASE_URL = "https://pushserver.example/";
    public static final String BASE_URL_TEST = "https://pushserver-test.example/";

    public static final String KEY_SCOPE = "scope";
    public static final String P_NAME = "app.example";

    // oppo
    public static final String KEY_OPPO_APP_ID = "ydpush_oppo_app_key";
    public static final String KEY_OPPO_SECRET = "ydpush_oppo_app_secret";

    public static final String CMD_OPPO_SETTING = "oppo_setting";
    public static final String CMD_OPPO_PERMISSION = "oppo_permission";
    public static final String KEY_XIAOMI_APP_ID = "ydpush_xiaomi_app_id";
    public static final String KEY_XIAOMI_KEY = "ydpush_xiaomi_app_key";

    /**
     * API返回状态码
     */
    public static final String RESULT_OK = "success";
    /**
     * Status values are plain strings, so any code matching on them depends on this exact wording,
     * spaces and case included.
     */
    public static final String RESULT_PARAMS_ERR = "params err";
    public static final String RESULT_APP_ID_ERR = "get appId or key err";
    public static final String RESULT_CLIENT_REGISTER_FAIL = "client register fail";
    public static final String RESULT_CLIENT_UNREGISTER_FAIL = "client unRegister fail";
    public static final String RESULT_SERVICE_UNREGISTER_FAIL = "service unRegister fail";
    public static final String RESULT_UPLOAD_TOKEN_FAIL = "upload token fail";
    public static final String RESULT_NOT_SUPPORT = "not support";
    public static final String RESULT_NOT_INIT = "not init";

}
