/*
 * code, msg and data hold the reply, while yid and timeStamp are separate top-level fields that
 * only their setters fill. Today's state is nested two levels deep, read as
 * getData().getSignState(), and either level can be null when not set.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The user's points and today's check-in state, kept with the yid and the time it was fetched.
 */
public class CheckInStateResult extends ErrorResult {

    private int code;
    private String msg;
    private Data data;
    /**
     * yid and timeStamp sit beside the reply fields. timeStamp is a primitive long, 0 until
     * setTimeStamp runs, and it holds whatever unit the caller stores.
     */
    private String yid;
    private long timeStamp;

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

    public static class Data {
        /**
         * integrals is a primitive int, so it reads 0 when never set, the same as a real zero
         * balance.
         */
        private int integrals;
        private SignState signState;

        public int getIntegrals() {
            return integrals;
        }

        public void setIntegrals(int integrals) {
            this.integrals = integrals;
        }

        public SignState getSignState() {
            return signState;
        }

        public void setSignState(SignState signState) {
            this.signState = signState;
        }
    }

    public static class SignState {
        /**
         * signed and award are kept as strings, not booleans, so any check on them compares text.
         */
        private String signed;
        private String award;

        public String getSigned() {
            return signed;
        }

        public void setSigned(String signed) {
            this.signed = signed;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }
    }
}
