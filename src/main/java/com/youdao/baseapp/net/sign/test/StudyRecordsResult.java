/*
 * Gson model for the study-records response: a numeric code, a message string and a nested Data
 * block of study statistics. Each field has a public getter and setter, and the @SerializedName
 * values give the JSON keys to match. The @Expose marks only matter when the Gson instance is
 * built with excludeFieldsWithoutExposeAnnotation.
 */
package com.youdao.baseapp.net.sign.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 学习记录接口数据
 */
public class StudyRecordsResult {

    /**
     * Stays null when the response has no "data" object.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Boxed Long, so a missing "code" leaves null rather than 0; unboxing it without a check would
     * throw.
     */
    @SerializedName("code")
    @Expose
    private Long code;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so every Data instance is tied to an enclosing StudyRecordsResult
     * instance.
     */
    public class Data {

        @SerializedName("weekStudyTimeList")
        @Expose
        private List<Long> weekStudyTimeList = null;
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

        /**
         * @return List<Long> 一周几天的studyTime
         */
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
