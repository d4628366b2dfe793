/*
 * Generic result callback: onSuccess carries a typed value, onError a message plus a numeric code.
 */
package com.youdao.luna.speaker.callbacks;

public interface CallBack<T> {
    void onSuccess(T result);

    void onError(String error, int code);
}
