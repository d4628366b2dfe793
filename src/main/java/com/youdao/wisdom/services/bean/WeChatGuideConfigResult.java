/*
 * Holds a server response made of a code, a message and a Data part that says whether to show a
 * toast and which url to use. getCode and getMsg override ErrorResult's getters, so code that
 * checks any ErrorResult reads this response's own code and message.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * Whether and how to invite the user to follow the WeChat account after logging in.
 */
public class WeChatGuideConfigResult extends ErrorResult {

    private int code;
    private String msg;
    private Data data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * getData returns null until setData is called, so callers check it before reading toast or
     * url.
     */
    public static class Data {
        private boolean toast;
        private String url;

        public boolean isToast() {
            return toast;
        }

        public void setToast(boolean toast) {
            this.toast = toast;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
