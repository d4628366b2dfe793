/*
 * code and msg come back through the overridden ErrorResult getters, and data carries the check
 * itself in one Data object. Data mixes boxed and primitive fields, so a missing value reads as
 * null for some fields and false for others.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The check of a supervision QR code: whether it belongs to the scanning account itself.
 */
public class BindCheckResult extends ErrorResult {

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

    public static class Data {
        /**
         * isSameYid is a boxed Boolean and stays null when never set, while hidExistSuperbinder is
         * a primitive that reads false. Testing isSameYid directly in an if throws
         * NullPointerException on null.
         */
        private Boolean isSameYid;
        private String childNickname;
        private String childYid;
        /**
         * yidBindHidRole is kept as raw text. Nothing here checks it against the BinderRole
         * values.
         */
        private String yidBindHidRole;
        private boolean hidExistSuperbinder;

        /**
         * This returns the boxed value unchanged, so callers can get null as well as true or
         * false.
         */
        public Boolean getIsSameYid() {
            return isSameYid;
        }

        public void setIsSameYid(Boolean isSameYid) {
            this.isSameYid = isSameYid;
        }

        public String getChildNickname() {
            return childNickname;
        }

        public void setChildNickname(String childNickname) {
            this.childNickname = childNickname;
        }

        public String getChildYid() {
            return childYid;
        }

        public void setChildYid(String childYid) {
            this.childYid = childYid;
        }

        public String getYidBindHidRole() {
            return yidBindHidRole;
        }

        public void setYidBindHidRole(String yidBindHidRole) {
            this.yidBindHidRole = yidBindHidRole;
        }

        public boolean getHidExistSuperbinder() {
            return hidExistSuperbinder;
        }

        public void setHidExistSuperbinder(boolean hidExistSuperbinder) {
            this.hidExistSuperbinder = hidExistSuperbinder;
        }
    }
}
