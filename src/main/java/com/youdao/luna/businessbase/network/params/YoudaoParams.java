package com.youdao.luna.businessbase.network.params;

/**
 * The reply envelope of the business servers: code 0 is success and data holds the result, msg
 * tells why not.
 */
public class YoudaoParams<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
