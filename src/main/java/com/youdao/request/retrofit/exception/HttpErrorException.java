/*
 * Unchecked exception whose message comes from an HttpResult's error message; a null result throws
 * NullPointerException while the exception is being built.
 */
package com.youdao.request.retrofit.exception;

import com.youdao.request.retrofit.entity.HttpResult;

public class HttpErrorException extends RuntimeException {
    public HttpErrorException(HttpResult httpResult) {
        super(getApiExceptionMessage(httpResult));
    }

    private static String getApiExceptionMessage(HttpResult httpResult) {
        return httpResult.getErrorMassage();
    }
}
