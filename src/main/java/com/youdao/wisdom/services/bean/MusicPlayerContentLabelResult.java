/*
 * Holds a content module's labels: Data pairs a type string with the list of labels, and each
 * Label has an id, a display name and an int status.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The labels of a content module: whether new ones can be added, and the labels.
 */
public class MusicPlayerContentLabelResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no payload, so check it before reading type or list.
     */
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
        private String type;
        /**
         * Null until set; each entry is a Label, the same class that
         * MusicPlayerContentResult.Datum keeps in its own list.
         */
        private List<Label> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Label> getList() {
            return list;
        }

        public void setList(List<Label> list) {
            this.list = list;
        }
    }

    /**
     * Used by MusicPlayerContentResult as well, so changing its fields changes both replies.
     */
    public static class Label {
        private String labelId;
        private String labelName;
        /**
         * getListLabelStr in MusicPlayerContentResult treats a label as in use only when this
         * equals STATUS_VALID (1); every other value, 0 included, leaves the label out.
         */
        private int status;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
