/*
 * Holds the list of goods kinds for the points mall: data has one Datum per kind, each a code
 * paired with a display name.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The kinds of goods of the points mall.
 */
public class GoodsTypeListResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply carried no list, so check it before looping.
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
     * Datum.code is a String and distinct from the reply's int code, though both are named code.
     */
    public static class Datum {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
