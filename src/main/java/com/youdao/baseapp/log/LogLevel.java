package com.youdao.baseapp.log;

/**
 * List of all the different log levels (and no logging).
 */
public enum LogLevel {
    /**
     * FULL leaves filtering to the configured priority; NONE turns off all YLog output.
     */
    FULL,
    NONE
}
