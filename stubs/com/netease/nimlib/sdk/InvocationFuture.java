/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk;

/** The result of a service call: handed to the callback once it is set (at once when already known). */
public class InvocationFuture<T> {
    private boolean done;
    private T result;
    private int code;
    private Throwable exception;
    private RequestCallback<T> callback;

    public static <T> InvocationFuture<T> success(T result) {
        InvocationFuture<T> f = new InvocationFuture<>();
        f.done = true;
        f.code = 200;
        f.result = result;
        return f;
    }

    public static <T> InvocationFuture<T> failed(int code) {
        InvocationFuture<T> f = new InvocationFuture<>();
        f.done = true;
        f.code = code;
        return f;
    }

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done && callback != null) {
            if (exception != null) {
                callback.onException(exception);
            } else if (code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }
    }

    public RequestCallback<T> getCallback() {
        return callback;
    }
}
