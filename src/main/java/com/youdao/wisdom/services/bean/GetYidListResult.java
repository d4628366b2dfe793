/*
 * data is a list of Account placed directly in the reply, with no Data wrapper, and each Account
 * carries its own points total. code and msg come back through the overridden ErrorResult getters.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The accounts (the parent and the children) that points can be used for.
 */
public class GetYidListResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * The list stays null when never set. getData returns the stored list itself, so callers check
     * for null, and changes made through the returned list show up here.
     */
    private List<Account> data;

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

    public List<Account> getData() {
        return data;
    }

    public void setData(List<Account> data) {
        this.data = data;
    }

    public static class Account {
        private String yid;
        private String nickname;
        /**
         * integrals is a primitive int, 0 when never set, which cannot be told apart from a real
         * balance of zero.
         */
        private int integrals;
        private String avatar;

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

        public int getIntegrals() {
            return integrals;
        }

        public void setIntegrals(int integrals) {
            this.integrals = integrals;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
