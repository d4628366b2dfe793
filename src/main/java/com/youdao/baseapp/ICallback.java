/*
 * Callback that delivers either a typed result or an error code with a message.
 */
package com.youdao.baseapp;

public interface ICallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String msg);


}
