package com.youdao.luna.businessbase.network.params;

/**
 * The reply envelope of the business servers without data: code 0 is success, msg tells why not.
 */
public class YoudaoBaseParams {

    private int code;
    private String msg;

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

    public boolean isOk() {
        return code == 0;
    }
}
