/*
 * Gson-mapped response of a user profile request: an outer status code and message around a Data
 * object with the user's yid, nickname, optionGender, optionAvatar, logTag, publisher key and
 * name, and a list of child entries. @SerializedName maps the snake_case JSON keys onto camelCase
 * fields. Unlike TaskListResult, Data and ChildYid are static nested classes, so they need no
 * outer instance.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileInfoResult extends AccountServiceErrorResult {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Overrides the base getter so base-typed callers see the code parsed into this class.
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

    /**
     * Static, so Gson can build it through its own no-arg constructor, and field initializers run
     * before JSON values are written.
     */
    public static class Data {

        @SerializedName("yid")
        @Expose
        private String yid;
        @SerializedName("app_identity")
        @Expose
        private String appIdentity;
        @SerializedName("option_gender")
        @Expose
        private String optionGender;
        @SerializedName("nickname")
        @Expose
        private String nickname;
        /**
         * Kept as a plain string; nothing in this class converts it to a LogTag.
         */
        @SerializedName("log_tag")
        @Expose
        private String logTag;
        @SerializedName("option_avatar")
        @Expose
        private String optionAvatar;
        /**
         * The explicit null only restates the default; without a child_yids key the list stays
         * null, not empty.
         */
        @SerializedName("child_yids")
        @Expose
        private List<ChildYid> childYids = null;

        @SerializedName("english_publisher_key")
        @Expose
        private String englishPublisherKey;
        /**
         * Also initialised to null, which a missing english_publisher_name key leaves unchanged.
         */
        @SerializedName("english_publisher_name")
        @Expose
        private String englishPublisherName = null;

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getAppIdentity() {
            return appIdentity;
        }

        public void setAppIdentity(String appIdentity) {
            this.appIdentity = appIdentity;
        }

        public String getOptionGender() {
            return optionGender;
        }

        public void setOptionGender(String optionGender) {
            this.optionGender = optionGender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogTag() {
            return logTag;
        }

        public void setLogTag(String logTag) {
            this.logTag = logTag;
        }

        public String getOptionAvatar() {
            return optionAvatar;
        }

        public void setOptionAvatar(String optionAvatar) {
            this.optionAvatar = optionAvatar;
        }

        public List<ChildYid> getChildYids() {
            return childYids;
        }

        public void setChildYids(List<ChildYid> childYids) {
            this.childYids = childYids;
        }


        public String getEnglishPublisherKey() {
            return englishPublisherKey;
        }

        public String getEnglishPublisherName() {
            return englishPublisherName;
        }

        public void setEnglishPublisherName(String englishPublisherName) {
            this.englishPublisherName = englishPublisherName;
        }

        public void setEnglishPublisherKey(String englishPublisherKey) {
            this.englishPublisherKey = englishPublisherKey;
        }

        /**
         * One entry of child_yids, holding only a nickname and a yid.
         */
        public static class ChildYid {

            @SerializedName("nickname")
            @Expose
            private String nickname;
            @SerializedName("yid")
            @Expose
            private String yid;

            public String getYid() {
                return yid;
            }

            public void setYid(String yid) {
                this.yid = yid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

        }
    }
}
