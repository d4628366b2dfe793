/*
 * Stand-in for the maker's ysdk library (com.youdao.ysdk), which no file of the tree holds: the
 * User-Agent its requests send.
 */
package com.youdao.ysdk;

public class YSDK {
    public static final String DEFAULT_USER_AGENT = "YSDK/1.0 (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
}
