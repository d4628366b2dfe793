/*
 * The reply splits into code and msg, returned through the overridden ErrorResult getters, and one
 * Data. Data keeps the role as raw text, so callers map it themselves, for example with
 * BinderRole.getBinderRole.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The reply to a request to supervise a child: the role given, or the super binder to ask.
 */
public class BindApplyResult extends ErrorResult {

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
         * bindRole holds server text such as "binder" or "super_binder". BinderRole.getBinderRole
         * maps any other text to UNKNOWN, including "" and null, since equals never matches null.
         */
        private String bindRole;
        /**
         * The two superBinder fields are plain strings, null when not set, kept apart from
         * bindRole.
         */
        private String superBinderNickname;
        private String superBinderYid;

        public String getBindRole() {
            return bindRole;
        }

        public void setBindRole(String bindRole) {
            this.bindRole = bindRole;
        }

        public String getSuperBinderNickname() {
            return superBinderNickname;
        }

        public void setSuperBinderNickname(String superBinderNickname) {
            this.superBinderNickname = superBinderNickname;
        }

        public String getSuperBinderYid() {
            return superBinderYid;
        }

        public void setSuperBinderYid(String superBinderYid) {
            this.superBinderYid = superBinderYid;
        }
    }
}
