/*
 * An int code and a text, both set once by the constructor and read through getCode and
 * getErrorMassage.
 */
package com.youdao.request.retrofit.entity;

/**
 * A failed request's code and error text.
 */
public class HttpResult {

    private int code;
    private String errorMassage;

    public HttpResult(int code, String errorMassage) {
        this.code = code;
        this.errorMassage = errorMassage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMassage() {
        return errorMassage;
    }
}
