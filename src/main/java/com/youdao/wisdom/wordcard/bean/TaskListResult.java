package com.youdao.wisdom.wordcard.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The learning tasks of a word card.
 */
public class TaskListResult extends ErrorResult {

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
     * The device's tasks, split into system books and the user's own books.
     */
    public static class Data {
        private List<TaskInfo> system;
        private List<TaskInfo> user;

        public List<TaskInfo> getSystem() {
            return system;
        }

        public List<TaskInfo> getUser() {
            return user;
        }
    }
}
