package com.youdao.oralloginsdk.consts;

/**
 * 手机登录url 返回 code
 */
public class PhoneLoginCode {
    /**
     * 手机号码格式错误
     */
    public static final int PHONE_FORMAT_ERROR = 401;
    /**
     * 账号锁定
     */
    public static final int ACCOUNT_LOCK = 411;
    /**
     * 尝试次数过多
     */
    public static final int RETRY_OVERMUCH = 412;
    /**
     * 验证码失效
     */
    public static final int AUTH_CODE_INVALID = 413;

    /**
     * 账号申请注销
     */
    public static final int ACCOUNT_CANCELING = 4301;
    /**
     * 账号注销成功
     */
    public static final int ACCOUNT_CANCELED = 4302;
    /**
     * 账户冻结
     */
    public static final int ACCOUNT_FREEZE = 4401;

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 2002;
}
