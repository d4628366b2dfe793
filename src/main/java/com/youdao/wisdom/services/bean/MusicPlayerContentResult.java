/*
 * Holds a device's music content as a tree: Data holds modules, each Module holds a list of Datum
 * entries, and each Datum holds a list of labels of the Label type from
 * MusicPlayerContentLabelResult. Besides the getters and setters, the only logic is
 * Datum.getListLabelStr, which flattens a Datum's labels into one display string. It keeps only
 * the labels whose status equals STATUS_VALID, so the status values set on labels decide what that
 * string shows.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The music content of a device: modules, each with its lists and their labels.
 */
public class MusicPlayerContentResult extends ErrorResult {

    /** The status of a list or label that is in use. */
    public static final int STATUS_VALID = 1;

    private int code;
    private String msg;
    /**
     * Null when the reply has no payload; check it before walking the modules.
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
        /**
         * Null until set, so check it before looping.
         */
        private List<Module> moduleList;

        public List<Module> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<Module> moduleList) {
            this.moduleList = moduleList;
        }
    }

    public static class Module {
        private String moduleId;
        private String moduleName;
        private String moduleInfo;
        private String moduleType;
        private String blankText;
        /**
         * One Datum per list in the module; null when the module has none.
         */
        private List<Datum> data;

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getModuleInfo() {
            return moduleInfo;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public void setModuleInfo(String moduleInfo) {
            this.moduleInfo = moduleInfo;
        }

        public String getBlankText() {
            return blankText;
        }

        public void setBlankText(String blankText) {
            this.blankText = blankText;
        }

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }
    }

    /**
     * Static and top-level within the reply, so a Datum can be built without a Module or an outer
     * instance.
     */
    public static class Datum {
        private String labelKey;
        private String labelName;
        /**
         * An int compared with nothing in this class; only the statuses of the contained labels
         * are checked against STATUS_VALID.
         */
        private int status;
        /**
         * Shares the Label type with MusicPlayerContentLabelResult, so a list from that reply can
         * be stored here directly.
         */
        private List<MusicPlayerContentLabelResult.Label> list;

        public String getLabelKey() {
            return labelKey;
        }

        public void setLabelKey(String labelKey) {
            this.labelKey = labelKey;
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

        /** The names of the labels in use, joined for display. */
        public String getListLabelStr() {
            // Builds the string in one pass over the list.
            StringBuilder sb = new StringBuilder();
            // A null list gives an empty string instead of throwing, and so does a list with no
            // label in use.
            if (list != null) {
                for (MusicPlayerContentLabelResult.Label label : list) {
                    // Skips labels whose status is not STATUS_VALID; for A(1), B(0), C(1) the
                    // result is "A、C".
                    if (label.getStatus() != STATUS_VALID) {
                        continue;
                    }
                    // Adds the separator only once something has been written, so there is none at
                    // the start or end even when the first labels are skipped.
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    // A null name is appended as the text "null", because StringBuilder writes
                    // null that way.
                    sb.append(label.getLabelName());
                }
            }
            return sb.toString();
        }

        public List<MusicPlayerContentLabelResult.Label> getList() {
            return list;
        }

        public void setList(List<MusicPlayerContentLabelResult.Label> list) {
            this.list = list;
        }
    }
}
