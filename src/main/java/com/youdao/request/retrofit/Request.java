package com.youdao.request.retrofit;

import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Set-up of the request library: the host hands in a Bridge with the common parameters of every
 * request and its own interceptors. The first tryInit wins; debug is not used.
 */
public class Request {

    public interface Bridge {
        HashMap<String, String> getCommonInfo();

        List<Interceptor> getInterceptorList();
    }

    private static Bridge sBridge;

    public static synchronized void tryInit(Bridge bridge, boolean debug) {
        if (sBridge == null) {
            sBridge = bridge;
        }
    }

    public static Bridge getBridge() {
        return sBridge;
    }

}
