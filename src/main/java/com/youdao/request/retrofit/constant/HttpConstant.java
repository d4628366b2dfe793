/*
 * Network settings: a timeout in milliseconds, read as 30 seconds by RetrofitClient, and base
 * URLs.
 */
package com.youdao.request.retrofit.constant;

public class HttpConstant {
    public static final int TIMEOUT = 30000;
    public static final String BASE_URL = "http://api.example/";
    public static final String ONLINE_BASE_URL = "http://api.example/";

}
