/*
 * Describes a change in login state and is posted on the EventBus. The type and the login and
 * logout flags are fixed when it is built, while the request code, client id and guest flag are
 * set afterwards.
 */
package com.youdao.oralloginsdk.event;

public class LoginStateEvent {
    public static final int TYPE_LOGOUT = 0;
    public static final int TYPE_LOGIN = 1;

    private int type;
    private boolean isLogin;
    private boolean isLogOut;
    private boolean isTemp;
    private String clientId;
    private int requestCode;

    private LoginStateEvent() {

    }

    /**
     * Both flags are stored as given and not checked against type; DictLoginListener passes
     * TYPE_LOGIN, true, false.
     */
    public LoginStateEvent(int type, boolean isLogin, boolean isLogOut) {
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

    public String getClientId() {
        return clientId;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
