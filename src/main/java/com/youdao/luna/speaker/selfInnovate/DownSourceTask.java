/*
 * Base Callable whose call() returns null; it holds the 3000 ms timeouts and the header names and
 * values that the POST download tasks use.
 */
package com.youdao.luna.speaker.selfInnovate;

import java.util.concurrent.Callable;

public class DownSourceTask implements Callable {
    public static final int CONNECT_TIME_OUT = 3000;
    public static final int READ_TIME_OUT = 3000;
    public static final String CONTENT_TYPE = "content-Type"; // 请求头字段，指定请求内容类型
    public static final String CONTENT_TYPE_PROPERTY = "application/x-www-form-urlencoded;audio/mp3";

    public static final String CONTENT_LENGTH = "Content-Length";

    @Override
    public Object call() throws Exception {
        return null;
    }
}
