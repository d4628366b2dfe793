/*
 * Holds a login outcome: either a result string with a phone number, or an error code and message.
 */
package com.youdao.oralloginsdk.entity;

import android.text.TextUtils;

public class OnePassLoginResult {
    public String mobile;
    public String result;
    public Integer code;
    public String msg;

    public OnePassLoginResult(String result, String phone){
        this.result = result;
        this.mobile = phone;
        this.code = null;
        this.msg = null;
    }

    public OnePassLoginResult(Integer code, String msg){
        this.result = null;
        this.code = code;
        this.msg = msg;
    }

    /**
     * Success depends only on result being non-empty.
     */
    public boolean isSuccess(){
        return !TextUtils.isEmpty(result);
    }
}
