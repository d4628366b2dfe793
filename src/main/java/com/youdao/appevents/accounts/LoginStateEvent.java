/*
 * Login state event holding a type and login/logout flags, named by its simple class name and
 * exposed only through getters.
 */
package com.youdao.appevents.accounts;

import com.youdao.appevents.RemoteEvent;

/**
 * <p>
 * 描述：登录状态
 */

public class LoginStateEvent extends RemoteEvent {
    /**
     * type : 登录返回
     */
    public static final int TYPE_LOGIN = 1;

    /**
     * type : 登出返回
     */
    public static final int TYPE_LOGOUT = 0;


    private int type;

    private boolean isLogin;

    private boolean isLogOut;

    /**
     * Package-private, so code outside this package gets instances through UserStateEvent.Builder;
     * type is not checked against TYPE_LOGIN or TYPE_LOGOUT.
     */
    LoginStateEvent(int type, boolean isLogin, boolean isLogOut) {
        super(LoginStateEvent.class.getSimpleName());
        this.type = type;
        this.isLogin = isLogin;
        this.isLogOut = isLogOut;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isLogOut() {
        return isLogOut;
    }

    public int getType() {
        return type;
    }
}
