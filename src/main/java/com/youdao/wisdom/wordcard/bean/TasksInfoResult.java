/*
 * A server reply whose data is a list of TaskInfo, with code and msg answering the getters
 * ErrorResult declares. The list is stored and returned as given, with no copy.
 */
package com.youdao.wisdom.wordcard.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * Several learning tasks, asked for by id.
 */
public class TasksInfoResult extends ErrorResult {

    private int code;
    private String msg;
    private List<TaskInfo> data;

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

    public List<TaskInfo> getData() {
        return data;
    }

    public void setData(List<TaskInfo> data) {
        this.data = data;
    }
}
