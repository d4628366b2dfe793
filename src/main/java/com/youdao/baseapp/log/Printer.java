/*
 * Common sink that takes a message with its priority and tag.
 */
package com.youdao.baseapp.log;

public interface Printer {
    int println(int priority, String tag, String msg);
}
