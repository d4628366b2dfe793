/*
 * Holds the reply listing a device's switchable music functions. Data pairs an info text with the
 * list of modules, and each Module has a key, a display name, an int status and an info text.
 * Module is nested inside Data, so code outside names it as ModuleListResult.Data.Module, unlike
 * the sibling replies whose item classes sit at the outer level.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;
import java.util.List;

/**
 * The music functions of a device that a parent can switch on or off.
 */
public class ModuleListResult extends ErrorResult {

    private int code;
    private String msg;
    /**
     * Null when the reply has no payload, so check it before reading info or list.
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
        private String info;
        /**
         * Null until set; an empty list and a missing one are different states.
         */
        private List<Module> list;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<Module> getList() {
            return list;
        }

        public void setList(List<Module> list) {
            this.list = list;
        }
    

        public static class Module {
            /**
             * The module's key, kept apart from the display name so that renaming a module does
             * not change the key.
             */
            private String moduleKey;
            private String moduleName;
            /**
             * An int that reads as 0 when unset; this class gives its values no meaning and never
             * checks them.
             */
            private int status;
            /**
             * Has a getter but no setter in this class, so code here can read it but not assign
             * it.
             */
            private String moduleInfo;

            public String getModuleInfo() {
                return moduleInfo;
            }

            public String getModuleKey() {
                return moduleKey;
            }

            public void setModuleKey(String moduleKey) {
                this.moduleKey = moduleKey;
            }

            public String getModuleName() {
                return moduleName;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
