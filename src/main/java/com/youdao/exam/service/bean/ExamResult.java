package com.youdao.exam.service.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.wisdombase.service.ErrorResult;

/**
 * The answer to saving an erase record: the group the pictures were saved under.
 */
public class ExamResult extends ErrorResult {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("data")
    private Data data;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("groupId")
        private String groupId;

        public String getGroupId() {
            return groupId;
        }
    }
}
