// Stand-in for the maker's splash ad SDK: the load settings (kept, never sent anywhere).
package com.youdao.sdk.nativeads;

import android.content.Context;

public class YoudaoSplashAdParameters {

    private final Context context;
    private final String placementId;

    private YoudaoSplashAdParameters(Builder builder) {
        this.context = builder.context;
        this.placementId = builder.placementId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Context getContext() {
        return context;
    }

    public String getPlacementId() {
        return placementId;
    }

    public static class Builder {
        private Context context;
        private String placementId;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder requestParameters(RequestParameters requestParameters) {
            return this;
        }

        public Builder logoHeight(int logoHeight) {
            return this;
        }

        public YoudaoSplashAdParameters build() {
            return new YoudaoSplashAdParameters(this);
        }
    }
}
