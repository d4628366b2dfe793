/*
 * The reply is kept in three parts: code and msg, which the overridden ErrorResult getters return
 * as stored, and data, one Data holding the request's details. data stays null until setData is
 * called, so getData().getX() throws NullPointerException on a reply that has no data part.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * A request to supervise a child, as the child's super binder sees it.
 */
public class ApplyInfoResult extends ErrorResult {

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
         * applyStatus is a boxed Long, not a primitive like code, so it stays null when never set.
         * Unboxing it, as in comparing it to a long, then throws NullPointerException.
         */
        private Long applyStatus;
        /**
         * The parent fields and the child fields describe the two sides of the request separately.
         * Each is a plain string stored exactly as set, with no check between them.
         */
        private String parentNickname;
        private String parentYid;
        private String parentAvatar;
        private String childNickname;
        private String childYid;

        public Long getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(Long applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getParentNickname() {
            return parentNickname;
        }

        public void setParentNickname(String parentNickname) {
            this.parentNickname = parentNickname;
        }

        public String getParentYid() {
            return parentYid;
        }

        public void setParentYid(String parentYid) {
            this.parentYid = parentYid;
        }

        public String getParentAvatar() {
            return parentAvatar;
        }

        public void setParentAvatar(String parentAvatar) {
            this.parentAvatar = parentAvatar;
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
    }
}
