/*
 * Holds the reply to a points-for-goods purchase: code and msg report the outcome, and data
 * carries the new order in the nested type that OrderInfoResult declares.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The order made by exchanging points for goods.
 */
public class GoodsBuyResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Typed by OrderInfoResult, so a change to that nested type changes this reply as well.
     */
    private OrderInfoResult.OrderInfoData data;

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

    public OrderInfoResult.OrderInfoData getData() {
        return data;
    }

    public void setData(OrderInfoResult.OrderInfoData data) {
        this.data = data;
    }
}
