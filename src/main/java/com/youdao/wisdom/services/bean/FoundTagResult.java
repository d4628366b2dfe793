/*
 * code and msg come back through the overridden ErrorResult getters, and data holds the badge in
 * one Data. Data keeps the resource as a type string and a URL, so the caller decides how to load
 * resourceUrl from the text of resourceType.
 */
package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * The discover tab badge: an image or an animation (a zip) to show on the tab until it is clicked.
 */
public class FoundTagResult extends ErrorResult {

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
         * id and userId are strings stored as received, null when never set.
         */
        private String id;
        /**
         * resourceType is raw text. Nothing here checks it against a fixed set of values.
         */
        private String resourceType;
        private String resourceUrl;
        private String userId;
        /**
         * clicked is a primitive boolean, so it reads false when the reply leaves it out. Its
         * getter is getClicked, not isClicked.
         */
        private boolean clicked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResourceType() {
            return resourceType;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean getClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }
}
