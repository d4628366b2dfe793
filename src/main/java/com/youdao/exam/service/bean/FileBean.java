package com.youdao.exam.service.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The upload server's answer: the URL the uploaded file is served under.
 */
public class FileBean {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
