/*
 * Holds the parsed reply of a login-info request: a status code and message plus one Data object.
 * Data carries device identifiers, several boolean display flags, a DeviceConfig of image strings
 * and a list of Child bindings. Gson maps each field by its @SerializedName key. The nested types
 * are static, so each can be built without an enclosing instance. Primitive booleans read false,
 * and strings and objects read null, whenever the reply omits their key.
 */
package com.youdao.wisdom.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getCode and getMsg override AccountServiceErrorResult, so readers working through the base type
 * get the values parsed from code and msg.
 */
public class LoginInfoResult extends AccountServiceErrorResult {
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no data key, so callers need a null check before reaching any flag
     * or the child list.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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


    /**
     * Every boolean flag here defaults to false when its key is absent, which callers cannot tell
     * apart from an explicit false.
     */
    public static class Data {

        @SerializedName("highlightTheChildren")
        @Expose
        private boolean highlightTheChildren;
        @SerializedName("device_product")
        @Expose
        private String deviceProduct;
        /**
         * The Java name uses SN in capitals while the key is device_sn; the accessors follow the
         * Java name.
         */
        @SerializedName("device_sn")
        @Expose
        private String deviceSN;
        /**
         * Read through isActivation; it is false both when the reply says false and when the key
         * is missing.
         */
        @SerializedName("activation")
        @Expose
        private boolean activation;
        @SerializedName("showLoginButton")
        @Expose
        private boolean showLoginButton;
        @SerializedName("showChildLoginButton")
        @Expose
        private boolean showChildLoginButton;
        /**
         * Null when the reply omits device_config, in which case its three image strings are
         * unreachable.
         */
        @SerializedName("device_config")
        @Expose
        private DeviceConfig deviceConfig;
        /**
         * Null, not an empty list, when child_list is absent; an empty JSON array gives an empty
         * list instead.
         */
        @SerializedName("child_list")
        @Expose
        private List<Child> childList = null;

        public DeviceConfig getDeviceConfig() {
            return deviceConfig;
        }

        public void setDeviceConfig(DeviceConfig deviceConfig) {
            this.deviceConfig = deviceConfig;
        }

        public boolean isShowChildLoginButton() {
            return showChildLoginButton;
        }

        public void setShowChildLoginButton(boolean showChildLoginButton) {
            this.showChildLoginButton = showChildLoginButton;
        }

        public boolean isActivation() {
            return activation;
        }

        public void setActivation(boolean activation) {
            this.activation = activation;
        }

        public String getDeviceSN() {
            return deviceSN;
        }

        public void setDeviceSN(String deviceSN) {
            this.deviceSN = deviceSN;
        }

        public String getDeviceProduct() {
            return deviceProduct;
        }

        public void setDeviceProduct(String deviceProduct) {
            this.deviceProduct = deviceProduct;
        }

        public boolean isHighlightTheChildren() {
            return highlightTheChildren;
        }

        public void setHighlightTheChildren(boolean highlightTheChildren) {
            this.highlightTheChildren = highlightTheChildren;
        }

        public boolean isShowLoginButton() {
            return showLoginButton;
        }

        public void setShowLoginButton(boolean showLoginButton) {
            this.showLoginButton = showLoginButton;
        }

        /**
         * Returns the held list itself, so edits by a caller change this object's contents.
         */
        public List<Child> getChildList() {
            return childList;
        }

        public void setChildList(List<Child> childList) {
            this.childList = childList;
        }

        /**
         * Three image strings, each null if its key is missing.
         */
        public static class DeviceConfig {
            @SerializedName("device_img_front")
            @Expose
            private String deviceImgFront;
            @SerializedName("device_img_detail")
            @Expose
            private String deviceImgDetail;
            @SerializedName("device_img_cover")
            @Expose
            private String deviceImgCover;

            public String getDeviceImgFront() {
                return deviceImgFront;
            }

            public void setDeviceImgFront(String deviceImgFront) {
                this.deviceImgFront = deviceImgFront;
            }

            public String getDeviceImgDetail() {
                return deviceImgDetail;
            }

            public void setDeviceImgDetail(String deviceImgDetail) {
                this.deviceImgDetail = deviceImgDetail;
            }

            public String getDeviceImgCover() {
                return deviceImgCover;
            }

            public void setDeviceImgCover(String deviceImgCover) {
                this.deviceImgCover = deviceImgCover;
            }
        }

        /**
         * One entry of child_list. All seven fields are Strings, so create_time and update_time
         * arrive unparsed, in whatever text form the reply uses.
         */
        public static class Child {
            @SerializedName("parent_yid")
            @Expose
            private String parentYid;
            @SerializedName("child_nickname")
            @Expose
            private String childNickname;
            @SerializedName("child_yid")
            @Expose
            private String childYid;
            @SerializedName("bind_role")
            @Expose
            private String bindRole;
            @SerializedName("bind_identity")
            @Expose
            private String bindIdentity;
            @SerializedName("create_time")
            @Expose
            private String createTime;
            @SerializedName("update_time")
            @Expose
            private String updateTime;

            public String getParentYid() {
                return parentYid;
            }

            public void setParentYid(String parentYid) {
                this.parentYid = parentYid;
            }

            public String getChildNickname() {
                return childNickname;
            }

            public void setChildNickname(String childNickname) {
                this.childNickname = childNickname;
            }

            public String getChildYid() {
                return childYid;
            }

            public void setChildYid(String childYid) {
                this.childYid = childYid;
            }

            public String getBindRole() {
                return bindRole;
            }

            public void setBindRole(String bindRole) {
                this.bindRole = bindRole;
            }

            public String getBindIdentity() {
                return bindIdentity;
            }

            public void setBindIdentity(String bindIdentity) {
                this.bindIdentity = bindIdentity;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

    }
}
