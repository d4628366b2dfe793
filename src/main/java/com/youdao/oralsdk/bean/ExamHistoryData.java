package com.youdao.oralsdk.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the oral marking history: the sheets, whether older ones remain, and the timestamp
 * to ask for the next page with.
 */
public class ExamHistoryData {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("list")
        @Expose
        private List<NewOralResult.Data> list = new ArrayList<>();
        @SerializedName("hasMore")
        @Expose
        private boolean hasMore;
        @SerializedName("timestamp")
        @Expose
        private long timestamp;

        public List<NewOralResult.Data> getList() {
            return list;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
