// Stand-in for the maker's splash ad SDK: targeting parameters of a request (none here).
package com.youdao.sdk.nativeads;

public class RequestParameters {

    public static class Builder {
        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
