package com.netease.urs.android.sfl.callback;

/**
 * The result of a one-pass SDK call: the value, or a result code with its message.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(int code, String msg);
}
