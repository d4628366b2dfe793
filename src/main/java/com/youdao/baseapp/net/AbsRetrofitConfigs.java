/*
 * Base class that supplies the parts of a Retrofit setup: an OkHttp client factory, call adapter
 * and converter factories, and simple client overrides. Every getter returns null here, so a
 * subclass overrides only the ones it provides.
 */
package com.youdao.baseapp.net;

import okhttp3.JavaNetCookieJar;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public abstract class AbsRetrofitConfigs {
    public IOkHttpClientFactory getOkHttpClientFactory() {
        return null;
    }

    public CallAdapter.Factory[] getCallAdapterFactories() {
        return null;
    }

    public Converter.Factory[] getConverterFactories() {
        return null;
    }

    public SimpleOkHttpClientConfigs getSimpleOkHttpClientConfigs() {
        return null;
    }

    /**
     * Optional overrides applied on top of a base client, with setters that return this for
     * chaining. DefaultRetrofitConfig's factory reads the timeouts as seconds and skips any that
     * are 0. It removes CommonParamsInterceptor when the flag is false and keeps the base cookie
     * jar when cookieJar is null.
     */
    public static class SimpleOkHttpClientConfigs {
        private int connectTimeout = 0;
        private int writeTimeout = 0;
        private int readTimeout = 0;
        /**
         * Only false removes the interceptor; true keeps the base client's list as it is.
         */
        private boolean isCommonParamsInterceptorAdd = true;
        private JavaNetCookieJar cookieJar = null;

        /**
         * All defaults leave a base client unchanged: every timeout is 0, the interceptor is kept
         * and no cookie jar is set.
         */
        public SimpleOkHttpClientConfigs() {
        }

        public SimpleOkHttpClientConfigs(int connectTimeout,
                                         int writeTimeout,
                                         int readTimeout,
                                         boolean isCommonParamsInterceptorAdd,
                                         JavaNetCookieJar cookieJar) {
            this.connectTimeout = connectTimeout;
            this.writeTimeout = writeTimeout;
            this.readTimeout = readTimeout;
            this.isCommonParamsInterceptorAdd = isCommonParamsInterceptorAdd;
            this.cookieJar = cookieJar;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public SimpleOkHttpClientConfigs setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public int getWriteTimeout() {
            return writeTimeout;
        }

        public SimpleOkHttpClientConfigs setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public SimpleOkHttpClientConfigs setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public boolean isCommonParamsInterceptorAdd() {
            return isCommonParamsInterceptorAdd;
        }

        public SimpleOkHttpClientConfigs setCommonParamsInterceptorAdd(boolean commonParamsInterceptorAdd) {
            isCommonParamsInterceptorAdd = commonParamsInterceptorAdd;
            return this;
        }

        public JavaNetCookieJar getCookieJar() {
            return cookieJar;
        }

        public SimpleOkHttpClientConfigs setCookieJar(JavaNetCookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }
    }
}
