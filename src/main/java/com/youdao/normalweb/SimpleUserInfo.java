/*
 * Immutable holder for a user's name, avatar and id, built only through the nested builder. Any
 * field the builder is not given stays an empty string, while a null passed to a setter is stored
 * as null.
 */
package com.youdao.normalweb;

public class SimpleUserInfo {
    private final String userName;
    private final String userAvatar;
    private final String userId;

    private SimpleUserInfo(Builder builder) {
        userName = builder.userName;
        userAvatar = builder.userAvatar;
        userId = builder.userId;
    }

    public static class Builder {
        private String userName = "";
        private String userAvatar = "";
        private String userId = "";

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder userAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public SimpleUserInfo build() {
            return new SimpleUserInfo(this);
        }
    }

}
