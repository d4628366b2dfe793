package com.youdao.ydaccount.internet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * How a failed account request becomes the LoginException that the login screen shows: only a 401
 * takes its service code from the body, and the HTTP phrase is kept only when the code is the
 * HTTP status.
 */
public class LoginRetrofitTest {

    private static LoginException map(int status, String phrase, String body) {
        return LoginRetrofit.Companion.getLoginException(new ResponseError(status, phrase), body);
    }

    @Test
    public void unauthorizedTakesTheServiceCodeFromTheBody() {
        LoginException e = map(401, "Unauthorized", "{\"code\":1001}");
        assertEquals("1001", e.getLoginErrorCode());
        assertEquals("", e.getErrorMessage());
    }

    @Test
    public void unauthorizedWithoutACodeOrWithBrokenJsonKeepsTheStatus() {
        LoginException noCode = map(401, "Unauthorized", "{}");
        assertEquals("401", noCode.getLoginErrorCode());
        assertEquals("Unauthorized", noCode.getErrorMessage());
        assertEquals("401", map(401, "Unauthorized", "not json").getLoginErrorCode());
    }

    @Test
    public void otherStatusesIgnoreTheBody() {
        LoginException e = map(412, "Precondition Failed", "{\"code\":1001}");
        assertEquals("412", e.getLoginErrorCode());
        assertEquals("Precondition Failed", e.getErrorMessage());
    }
}
