/*
 * Holds the parsed reply of a study-records request: a status code and message plus a Data object.
 * Data holds a week's list of study times and running totals, all as Long values. getCode and
 * getMsg override AccountServiceErrorResult, so the base type reports these values.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyRecordsResult extends AccountServiceErrorResult {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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

    public class Data {

        /**
         * Null when weekStudyTimeList is absent; the list's length and order are whatever the
         * reply sends.
         */
        @SerializedName("weekStudyTimeList")
        @Expose
        private List<Long> weekStudyTimeList = null;
        /**
         * A boxed Long rather than a long, so a missing key leaves null instead of 0; unboxing a
         * null here throws NullPointerException.
         */
        @SerializedName("sumStudyDay")
        @Expose
        private Long sumStudyDay;
        @SerializedName("scanNumToday")
        @Expose
        private Long scanNumToday;
        @SerializedName("studyTimeToday")
        @Expose
        private Long studyTimeToday;
        @SerializedName("sumScanNum")
        @Expose
        private Long sumScanNum;

        public List<Long> getWeekStudyTimeList() {
            return weekStudyTimeList;
        }

        public void setWeekStudyTimeList(List<Long> weekStudyTimeList) {
            this.weekStudyTimeList = weekStudyTimeList;
        }

        public Long getSumStudyDay() {
            return sumStudyDay;
        }

        public void setSumStudyDay(Long sumStudyDay) {
            this.sumStudyDay = sumStudyDay;
        }

        public Long getScanNumToday() {
            return scanNumToday;
        }

        public void setScanNumToday(Long scanNumToday) {
            this.scanNumToday = scanNumToday;
        }

        public Long getStudyTimeToday() {
            return studyTimeToday;
        }

        public void setStudyTimeToday(Long studyTimeToday) {
            this.studyTimeToday = studyTimeToday;
        }

        public Long getSumScanNum() {
            return sumScanNum;
        }

        public void setSumScanNum(Long sumScanNum) {
            this.sumScanNum = sumScanNum;
        }

    }
}
