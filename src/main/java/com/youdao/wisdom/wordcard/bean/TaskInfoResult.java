/*
 * A server reply wrapping one TaskInfo in data. Code and msg answer the getters ErrorResult
 * declares, and data stays null until it is set.
 */
package com.youdao.wisdom.wordcard.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * One learning task of the word card.
 */
public class TaskInfoResult extends ErrorResult {

    private int code;
    private String msg;
    private TaskInfo data;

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

    public TaskInfo getData() {
        return data;
    }

    public void setData(TaskInfo data) {
        this.data = data;
    }
}
