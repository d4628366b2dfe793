/*
 * Logging contract with debug, info, warn and error levels; warn and error have overloads that
 * take one or two extra values or a Throwable, and error also takes any number of values.
 */
package com.youdao.luna.speaker.cacheLog;

/**
 * The log calls of the pronouncer and its cache.
 */
public interface ILogger {
    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void warn(String msg, Object args);

    void warn(String msg, Object args01, Object args02);

    void warn(String msg, Throwable args);

    void error(String msg);

    void error(String msg, Object args);

    void error(String msg, Object args0, Object args1);

    void error(String msg, Object... arguments);

    void error(String msg, Throwable args);
}
