/*
 * A server reply: code and msg answer the getters ErrorResult declares, and data holds three
 * independent flags, one for each part of a book that can be out of date.
 */
package com.youdao.wisdom.wordcard.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * What of a book changed since the version on the card: its book files (cad, rev) and its voice.
 */
public class QuerySyncResult extends ErrorResult {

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

    /**
     * Each flag keeps its default of false until its setter is called, so a Data never filled
     * reads as nothing changed.
     */
    public static class Data {
        private boolean isBookCad;
        private boolean isBookRev;
        private boolean isVoice;

        public boolean isBookCad() {
            return isBookCad;
        }

        public void setBookCad(boolean isBookCad) {
            this.isBookCad = isBookCad;
        }

        public boolean isBookRev() {
            return isBookRev;
        }

        public void setBookRev(boolean isBookRev) {
            this.isBookRev = isBookRev;
        }

        public boolean isVoice() {
            return isVoice;
        }

        public void setVoice(boolean isVoice) {
            this.isVoice = isVoice;
        }
    }
}
