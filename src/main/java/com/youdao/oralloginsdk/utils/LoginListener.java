package com.youdao.oralloginsdk.utils;

/**
 * Used for bind-cookie requests; failures arrive as a LoginException.
 */
public interface LoginListener {
    /**
     * 登录成功返回
     * @param bindCookie 返回的bindCookie
     */
    void onLoginSuccess(String bindCookie, String result);

    /**
     * 登录失败返回
     * @param exception 异常描述
     */
    void onLoginFail(LoginException exception);
}
