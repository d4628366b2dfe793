package com.youdao.ydaccount.internet;

import com.youdao.ydvolley.NetworkResponse;

/**
 * A failed account request: the service or HTTP code (ERROR_CODE), a message that may be empty,
 * and the raw response when one came back.
 */
public class LoginException extends Exception {

    /**
     * A login error code. The named ones are the client-side failures; parse keeps any service or
     * HTTP code as it is, so callers can compare it with "420", "412" and so on.
     */
    public static final class ERROR_CODE {
        public static final ERROR_CODE UNKNOWN = new ERROR_CODE(-1);
        public static final ERROR_CODE NETWORK_ERROR = new ERROR_CODE(-2);
        public static final ERROR_CODE TIMEOUT_ERROR = new ERROR_CODE(-3);

        private final int code;

        private ERROR_CODE(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public static ERROR_CODE parse(int code) {
            if (code == UNKNOWN.code) {
                return UNKNOWN;
            } else if (code == NETWORK_ERROR.code) {
                return NETWORK_ERROR;
            } else if (code == TIMEOUT_ERROR.code) {
                return TIMEOUT_ERROR;
            }
            return new ERROR_CODE(code);
        }

        @Override
        public String toString() {
            return String.valueOf(code);
        }
    }

    private final ERROR_CODE errorCode;
    private final String errorMessage;
    private final NetworkResponse networkResponse;

    public LoginException(ERROR_CODE errorCode) {
        this(errorCode, "");
    }

    public LoginException(ERROR_CODE errorCode, String errorMessage) {
        this(errorCode, errorMessage, null);
    }

    public LoginException(ERROR_CODE errorCode, String errorMessage, NetworkResponse networkResponse) {
        super(errorCode + ":" + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
        this.networkResponse = networkResponse;
    }

    public ERROR_CODE getErrorCode() {
        return errorCode;
    }

    public String getLoginErrorCode() {
        return String.valueOf(errorCode.getCode());
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public NetworkResponse getNetworkResponse() {
        return networkResponse;
    }
}
