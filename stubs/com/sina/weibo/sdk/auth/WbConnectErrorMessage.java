/*
 * Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk) in the API the code calls, which no
 * registry serves. A sign-in service is not rebuilt: authorize reports a failure.
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
