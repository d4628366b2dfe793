/*
 * The profile's Data nests two lists: parents, holding Parent, and loginDevices, holding
 * LoginDevice. Parent implements Parcelable so it can be written to a Parcel and rebuilt from one,
 * while LoginDevice and Data are plain holders. code and msg come back through the overridden
 * ErrorResult getters. Every nested object and list stays null until its setter runs.
 */
package com.youdao.wisdom.services.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.youdao.wisdombase.service.ErrorResult;

import java.util.List;

/**
 * A child's profile: name, avatar, gender, grade and textbook, the parents that supervise the
 * child and the devices the child is logged in on.
 */
public class ChildProfileInfoResult extends ErrorResult {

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

    public static class Data {
        /**
         * The child's own yid sits in Data, while each Parent carries its own yid.
         */
        private String yid;
        private String nickname;
        private String optionAvatar;
        /**
         * optionAvatar and optionGender are strings stored as received. Nothing here limits their
         * values.
         */
        private String optionGender;
        private String logTag;
        /**
         * The englishPublisher pair keeps a key and a name as two separate strings, and nothing
         * ties them together here.
         */
        private String englishPublisherKey;
        private String englishPublisherName;
        /**
         * isVirtual is a primitive boolean, false when never set. Its accessors are isVirtual and
         * setVirtual.
         */
        private boolean isVirtual;
        /**
         * parents and loginDevices stay null when not set. Their getters return the stored list
         * itself, so callers check for null, and edits made through a returned list change this
         * Data.
         */
        private List<Parent> parents;
        private List<LoginDevice> loginDevices;

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOptionAvatar() {
            return optionAvatar;
        }

        public void setOptionAvatar(String optionAvatar) {
            this.optionAvatar = optionAvatar;
        }

        public String getOptionGender() {
            return optionGender;
        }

        public void setOptionGender(String optionGender) {
            this.optionGender = optionGender;
        }

        public String getLogTag() {
            return logTag;
        }

        public void setLogTag(String logTag) {
            this.logTag = logTag;
        }

        public String getEnglishPublisherKey() {
            return englishPublisherKey;
        }

        public void setEnglishPublisherKey(String englishPublisherKey) {
            this.englishPublisherKey = englishPublisherKey;
        }

        public String getEnglishPublisherName() {
            return englishPublisherName;
        }

        public void setEnglishPublisherName(String englishPublisherName) {
            this.englishPublisherName = englishPublisherName;
        }

        public boolean isVirtual() {
            return isVirtual;
        }

        public void setVirtual(boolean isVirtual) {
            this.isVirtual = isVirtual;
        }

        public List<Parent> getParents() {
            return parents;
        }

        public void setParents(List<Parent> parents) {
            this.parents = parents;
        }

        public List<LoginDevice> getLoginDevices() {
            return loginDevices;
        }

        public void setLoginDevices(List<LoginDevice> loginDevices) {
            this.loginDevices = loginDevices;
        }
    }

    /**
     * One device the child is logged in on. It has the device fields that DeviceInfo has, except
     * yid, with deviceSn spelled differently from DeviceInfo's deviceSN.
     */
    public static class LoginDevice {
        private String hid;
        private String deviceName;
        private String deviceProduct;
        private String deviceSn;
        private String deviceImg;
        private String productName;
        private String deviceVersion;
        /**
         * Both flags are primitives and read false when never set. Their setters drop the "is"
         * prefix, as in setDeviceUpgrade.
         */
        private boolean isDeviceUpgrade;
        private boolean isFunctionControl;

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceProduct() {
            return deviceProduct;
        }

        public void setDeviceProduct(String deviceProduct) {
            this.deviceProduct = deviceProduct;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceImg() {
            return deviceImg;
        }

        public void setDeviceImg(String deviceImg) {
            this.deviceImg = deviceImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public boolean isDeviceUpgrade() {
            return isDeviceUpgrade;
        }

        public void setDeviceUpgrade(boolean isDeviceUpgrade) {
            this.isDeviceUpgrade = isDeviceUpgrade;
        }

        public boolean isFunctionControl() {
            return isFunctionControl;
        }

        public void setFunctionControl(boolean isFunctionControl) {
            this.isFunctionControl = isFunctionControl;
        }
    }

    /** A parent of the child; handed between the profile and the supervision screens. */
    public static class Parent implements Parcelable {
        /**
         * Each field here is written to and read from a Parcel, so every field added to Parent
         * also has to be added to writeToParcel and to the Parcel constructor.
         */
        private String yid;
        private String nickname;
        private String optionAvatar;
        /**
         * bindRole holds the raw role text. BinderRole.getBinderRole(getBindRole()) turns it into
         * BINDER or SUPER_BINDER, or UNKNOWN for any other text or null.
         */
        private String bindRole;
        /**
         * bindIdentity is kept as a plain string, separate from bindRole.
         */
        private String bindIdentity;

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOptionAvatar() {
            return optionAvatar;
        }

        public void setOptionAvatar(String optionAvatar) {
            this.optionAvatar = optionAvatar;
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

        /**
         * The no-argument constructor leaves every field null until the setters run. It sits
         * beside the Parcel constructor so a Parent can also be built without a Parcel.
         */
        public Parent() {
        }

        /**
         * Reads the five strings in the exact order writeToParcel writes them: yid, nickname,
         * optionAvatar, bindRole, bindIdentity. A Parcel carries no field names, so changing the
         * order in one method and not the other shifts every later value. For example, writing
         * nickname after optionAvatar would make this constructor store the avatar in nickname.
         */
        protected Parent(Parcel in) {
            yid = in.readString();
            nickname = in.readString();
            optionAvatar = in.readString();
            bindRole = in.readString();
            bindIdentity = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel.writeString accepts null and readString returns it, so null fields come back
            // as null after the round trip.
            dest.writeString(yid);
            dest.writeString(nickname);
            dest.writeString(optionAvatar);
            dest.writeString(bindRole);
            dest.writeString(bindIdentity);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor; all five are Strings.
            return 0;
        }

        /**
         * Android rebuilds a Parent by looking up this field by name, so it has to stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<Parent> CREATOR = new Creator<Parent>() {
            @Override
            public Parent createFromParcel(Parcel in) {
                return new Parent(in);
            }

            @Override
            public Parent[] newArray(int size) {
                // newArray only allocates the array, and its slots stay null.
                return new Parent[size];
            }
        };
    }
}
