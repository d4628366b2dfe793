package com.youdao.exam.service.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.youdao.wisdombase.service.CommonErrorResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's erase records, newest first, and whether older ones remain.
 */
public class ExamRecordListResult extends CommonErrorResult {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("records")
        private List<RecordWrapper> records = new ArrayList<>();
        @Expose
        @SerializedName("hasMore")
        private boolean hasMore;

        public List<RecordWrapper> getRecords() {
            return records;
        }

        public boolean getHasMore() {
            return hasMore;
        }
    }

    /**
     * One saved record: a group of erased pictures. Two records are the same record when their
     * groupId is the same.
     */
    public static class Record {
        @Expose
        @SerializedName("id")
        private Long id;
        @Expose
        @SerializedName("groupId")
        private String groupId;
        @Expose
        @SerializedName("picUrls")
        private List<String> picUrls = new ArrayList<>();
        @Expose
        @SerializedName("updateTime")
        private Long updateTime;

        public Long getId() {
            return id;
        }

        public String getGroupId() {
            return groupId;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Record)) {
                return false;
            }
            return groupId != null && groupId.equals(((Record) o).groupId);
        }

        @Override
        public int hashCode() {
            return groupId == null ? 0 : groupId.hashCode();
        }
    }

    /**
     * A record as the history list shows it: its row, whether a day header goes above it, and
     * that header's text. These are worked out on the phone and not sent.
     */
    public static class RecordWrapper extends Record {
        private transient int realPosition;
        private transient String timeStr;
        private transient boolean needShowTime;

        public int getRealPosition() {
            return realPosition;
        }

        public void setRealPosition(int realPosition) {
            this.realPosition = realPosition;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public boolean isNeedShowTime() {
            return needShowTime;
        }

        public void setNeedShowTime(boolean needShowTime) {
            this.needShowTime = needShowTime;
        }
    }
}
