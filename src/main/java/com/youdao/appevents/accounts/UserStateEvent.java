/*
 * User-state event that wraps a LoginStateEvent and can only be created through its Builder, since
 * the constructor is private.
 */
package com.youdao.appevents.accounts;

import com.youdao.appevents.RemoteEvent;

public class UserStateEvent extends RemoteEvent {
    /**
     * event : 登录 event
     */
    public static final int LOGIN_STATE = 1;

    /**
     * event : vip 事件
     */
    public static final int VIP_STATE = 2;

    /**
     * event : 登陆信息的修改
     */
    public static final int PROFILE_MODIFY = 3;


    private final int state;

    private final LoginStateEvent concreteEvent;

    private UserStateEvent(int state, LoginStateEvent concreteEvent) {
        super(UserStateEvent.class.getSimpleName());
        this.state = state;
        this.concreteEvent = concreteEvent;
    }

    public int getState() {
        return state;
    }

    public LoginStateEvent getConcreteEvent() {
        return concreteEvent;
    }

    public static class Builder {
        private final int state;

        private LoginStateEvent loginSateEvent;

        public Builder(int state) {
            this.state = state;
        }

         /**
          * Each call replaces any earlier LoginStateEvent; returns this for chaining.
          */
         public Builder setLoginSateEvent(int type, boolean isLogin, boolean isLogOut) {
            this.loginSateEvent = new LoginStateEvent(type, isLogin, isLogOut);
            return this;
         }

         /**
          * Returns null unless state is LOGIN_STATE and setLoginSateEvent was called first; for
          * example new Builder(VIP_STATE).build() gives null, and so does new
          * Builder(LOGIN_STATE).build() without the setter.
          */
         public UserStateEvent build() {
            if (state == LOGIN_STATE) {
                if (loginSateEvent != null) {
                    return new UserStateEvent(state, loginSateEvent);
                }
            }
            return null;
         }
    }
}
