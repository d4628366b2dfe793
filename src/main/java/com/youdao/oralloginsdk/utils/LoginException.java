/*
 * Login failure that carries a numeric error code; getErrorMessage turns the three known server
 * codes into fixed Chinese messages for the user. The String constructor records CODE_UNKNOWN plus
 * free text, and the int constructor stores only the code. Neither constructor passes a message to
 * Exception, so getMessage() stays null and getErrorMessage is the way to read the text.
 */
package com.youdao.oralloginsdk.utils;

public class LoginException extends Exception {
    public static final int SUCCESS = 0;
    // 用户名不存在
    public static final int CODE_USER_NOT_EXIST = 420;
    // 一天之内登录错误次数过多
    public static final int CODE_EXCEED_LOGIN_TIMES = 412;
    // 用户名或密码错误
    public static final int CODE_PASSWORD_ERROR = 460;

    public static final int CODE_UNKNOWN = -1;
    private static final long serialVersionUID = -4368396151762944135L;

    private int loginErrorCode;

    private String unknownMessage;

    public LoginException(String unknownMessage) {
        this.loginErrorCode = CODE_UNKNOWN;
        this.unknownMessage = unknownMessage;
    }

    public LoginException(int loginErrorCode) {
        this.setLoginErrorCode(loginErrorCode);
    }

    public int getLoginErrorCode() {
        return loginErrorCode;
    }

    public void setLoginErrorCode(int loginErrorCode) {
        this.loginErrorCode = loginErrorCode;
    }

    /**
     * Unlisted codes, SUCCESS among them, return an empty string; CODE_UNKNOWN returns
     * unknownMessage, which is null for an object built with new LoginException(-1).
     */
    public String getErrorMessage() {
        String errorMessage = "";
        switch (loginErrorCode) {
            case CODE_USER_NOT_EXIST:
                errorMessage = "用户名不存在";
                break;
            case CODE_EXCEED_LOGIN_TIMES:
                errorMessage = "您今天登录错误次数已经太多，请明天再试";
                break;
            case CODE_PASSWORD_ERROR:
                errorMessage = "帐号或密码错误";
                break;
            case CODE_UNKNOWN:
                errorMessage = unknownMessage;
                break;
            default:
                break;
        }
        return errorMessage;
    }
}
