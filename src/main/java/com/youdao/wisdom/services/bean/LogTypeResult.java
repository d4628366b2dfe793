/*
 * Holds the reply listing the kinds of query history, one Datum per kind with its name and label.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The kinds of query history (words, sentences, ...): each a name and its label.
 */
public class LogTypeResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null until set, so check it before building any list from it.
     */
    private List<Datum> data;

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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Datum.msg is the label of a kind, not an error message, even though it shares the name of
     * the reply's own msg field.
     */
    public static class Datum {
        /**
         * The name of the kind, kept apart from the label shown in msg.
         */
        private String name;
        private String msg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
