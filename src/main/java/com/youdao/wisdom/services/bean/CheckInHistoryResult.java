/*
 * The reply nests Data, which holds the totals and flags, and Data holds signTable, a list of
 * SignDay with one entry per day. Each SignDay carries its own label, points and signed flag, so a
 * day's state is read from its list entry and not from Data.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The check-in card: this week's seven days, the points, the run of days and the reminder switch.
 */
public class CheckInHistoryResult extends ErrorResult {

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
         * This integrals is the total on the card, separate from SignDay.integrals, which belongs
         * to a single day.
         */
        private int integrals;
        /**
         * Both flags are primitive booleans, so they read false when never set. Their setters drop
         * the "is" prefix: setSignRemind and setTodaySigned.
         */
        private boolean isSignRemind;
        private boolean isTodaySigned;
        private int continueSignDays;
        /**
         * signTable stays null if never set. getSignTable returns the stored list itself, so
         * callers check for null, and changes made through the returned list show up in this Data.
         */
        private List<SignDay> signTable;

        public int getIntegrals() {
            return integrals;
        }

        public void setIntegrals(int integrals) {
            this.integrals = integrals;
        }

        public boolean isSignRemind() {
            return isSignRemind;
        }

        public void setSignRemind(boolean isSignRemind) {
            this.isSignRemind = isSignRemind;
        }

        public boolean isTodaySigned() {
            return isTodaySigned;
        }

        public void setTodaySigned(boolean isTodaySigned) {
            this.isTodaySigned = isTodaySigned;
        }

        public int getContinueSignDays() {
            return continueSignDays;
        }

        public void setContinueSignDays(int continueSignDays) {
            this.continueSignDays = continueSignDays;
        }

        public List<SignDay> getSignTable() {
            return signTable;
        }

        public void setSignTable(List<SignDay> signTable) {
            this.signTable = signTable;
        }
    }

    /**
     * One entry of signTable. name is the day's label text, and integrals and isSigned belong to
     * that day only.
     */
    public static class SignDay {
        private String name;
        private int integrals;
        private boolean isSigned;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIntegrals() {
            return integrals;
        }

        public void setIntegrals(int integrals) {
            this.integrals = integrals;
        }

        public boolean isSigned() {
            return isSigned;
        }

        public void setSigned(boolean isSigned) {
            this.isSigned = isSigned;
        }
    }
}
