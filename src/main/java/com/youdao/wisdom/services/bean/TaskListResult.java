/*
 * Gson-mapped response of a task-list request: the outer object carries the status code, message,
 * yid and timestamp, and its data member splits tasks into three lists under the JSON keys NOVICE,
 * INTERACT and DAILY. Each list element is a Task holding one task's name, award, completion
 * counts, finish type and finish URI. The GROUP_ constants are the same strings as those three
 * JSON keys. The FINISH_TYPE_ constants are int codes of the same kind as Task's finishType field.
 * Nothing here computes; every value arrives from JSON or through a setter.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskListResult extends AccountServiceErrorResult{
    // 任务分组
    public static final String GROUP_NOVICE = "NOVICE";
    public static final String GROUP_DAILY = "DAILY";
    public static final String GROUP_INTERACT = "INTERACT";

    // 完成类型
    public static final int FINISH_TYPE_SPECIFY = 1;
    public static final int FINISH_TYPE_BROWSE = 2;
    public static final int FINISH_TYPE_SHARE = 3;


    /**
     * Null when the response has no data key, so check it before calling getDaily or the other
     * list getters.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Stays 0 when the key is absent, because Gson leaves an unset primitive at its default.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("yid")
    @Expose
    private String yid;
    @SerializedName("timeStamp")
    @Expose
    private long timeStamp;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Overrides the base getter, so code holding this object as an AccountServiceErrorResult reads
     * the code parsed into this class.
     */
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

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }





    /**
     * Non-static inner class, so each instance belongs to a TaskListResult; any of the three lists
     * stays null, not empty, when its key is missing from the JSON.
     */
    public class Data {

        @SerializedName("NOVICE")
        @Expose
        private List<Task> novice;
        @SerializedName("INTERACT")
        @Expose
        private List<Task> interact;
        /**
         * The field is named task but maps the DAILY key; getDaily and setDaily are its accessors.
         */
        @SerializedName("DAILY")
        @Expose
        private List<Task> task;

        public List<Task> getNovice() {
            return novice;
        }

        public void setNovice(List<Task> novice) {
            this.novice = novice;
        }

        public List<Task> getInteract() {
            return interact;
        }

        public void setInteract(List<Task> interact) {
            this.interact = interact;
        }

        public List<Task> getDaily() {
            return task;
        }

        public void setDaily(List<Task> task) {
            this.task = task;
        }
    }


    /**
     * One instance per element of a group list; primitive fields such as award, completed and
     * period fall back to 0 or false when their keys are absent.
     */
    public class Task {

        @SerializedName("missionCode")
        @Expose
        private String missionCode;
        @SerializedName("missionName")
        @Expose
        private String missionName;
        @SerializedName("missionInfo")
        @Expose
        private String missionInfo;
        @SerializedName("awardType")
        @Expose
        private String awardType;
        @SerializedName("award")
        @Expose
        private int award;
        @SerializedName("iconUrl")
        @Expose
        private String iconUrl;
        @SerializedName("group")
        @Expose
        private String group;
        @SerializedName("subGroup")
        @Expose
        private String subGroup;
        @SerializedName("subGroupName")
        @Expose
        private String subGroupName;
        /**
         * False both when the server reports the task as not completed and when the key is
         * missing; the two cases can't be told apart.
         */
        @SerializedName("completed")
        @Expose
        private boolean completed;
        @SerializedName("completeDeviceSn")
        @Expose
        private String completeDeviceSn;
        /**
         * Read together as progress, e.g. currentCompleteTimes 2 with maxCompleteTimes 3; nothing
         * here keeps current at or below max.
         */
        @SerializedName("currentCompleteTimes")
        @Expose
        private int currentCompleteTimes;
        @SerializedName("maxCompleteTimes")
        @Expose
        private int maxCompleteTimes;
        @SerializedName("finishType")
        @Expose
        private int finishType;
        @SerializedName("finishUri")
        @Expose
        private String finishUri;
        @SerializedName("period")
        @Expose
        private int period;
        /**
         * Kept exactly as received; this class does no sorting by it.
         */
        @SerializedName("orderWeight")
        @Expose
        private int orderWeight;

        public String getMissionCode() {
            return missionCode;
        }

        public void setMissionCode(String missionCode) {
            this.missionCode = missionCode;
        }

        public String getMissionName() {
            return missionName;
        }

        public void setMissionName(String missionName) {
            this.missionName = missionName;
        }

        public String getMissionInfo() {
            return missionInfo;
        }

        public void setMissionInfo(String missionInfo) {
            this.missionInfo = missionInfo;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public int getAward() {
            return award;
        }

        public void setAward(int award) {
            this.award = award;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getSubGroup() {
            return subGroup;
        }

        public void setSubGroup(String subGroup) {
            this.subGroup = subGroup;
        }

        public String getSubGroupName() {
            return subGroupName;
        }

        public void setSubGroupName(String subGroupName) {
            this.subGroupName = subGroupName;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public String getCompleteDeviceSn() {
            return completeDeviceSn;
        }

        public void setCompleteDeviceSn(String completeDeviceSn) {
            this.completeDeviceSn = completeDeviceSn;
        }

        public int getCurrentCompleteTimes() {
            return currentCompleteTimes;
        }

        public void setCurrentCompleteTimes(int currentCompleteTimes) {
            this.currentCompleteTimes = currentCompleteTimes;
        }

        public int getMaxCompleteTimes() {
            return maxCompleteTimes;
        }

        public void setMaxCompleteTimes(int maxCompleteTimes) {
            this.maxCompleteTimes = maxCompleteTimes;
        }

        public int getFinishType() {
            return finishType;
        }

        public void setFinishType(int finishType) {
            this.finishType = finishType;
        }

        public String getFinishUri() {
            return finishUri;
        }

        public void setFinishUri(String finishUri) {
            this.finishUri = finishUri;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getOrderWeight() {
            return orderWeight;
        }

        public void setOrderWeight(int orderWeight) {
            this.orderWeight = orderWeight;
        }

    }
}
