package com.youdao.exam.service.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.wisdombase.service.CommonErrorResult;

/**
 * The answer to saving an erase record: the group the pictures were saved under.
 */
public class ExamResult extends CommonErrorResult {
    @Expose
    @SerializedName("data")
    private Data data;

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
