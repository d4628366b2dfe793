/*
 * Wraps an ICallback so each onError and onSuccess call is handed to UIUtils.runOnUiThread instead
 * of running on the caller's thread; with a null callback the wrapper ignores every call.
 */
package com.youdao.baseapp;

import com.youdao.baseapp.utils.UIUtils;

public class CallbackThread {

    public static <V> ICallback<V> callbackInMainThread(final ICallback<V> cb) {
        return new ICallback<V>() {
            @Override
            public void onError(final int code, final String msg) {
                if (null == cb) {
                    return;
                }
                // The code travels as the runnable's context object and msg as its first helper
                // argument, cast back to String inside runInternal.
                UIUtils.runOnUiThread(new UIUtils.UIRunnable<Integer>(code, msg) {
                    @Override
                    protected void runInternal(Integer contextObj, Object... helper) {
                        cb.onError(contextObj, (String) helper[0]);
                    }
                });
            }

            @Override
            public void onSuccess(final V result) {
                if (null == cb) {
                    return;
                }
                UIUtils.runOnUiThread(new UIUtils.UIRunnable<V>(result) {
                    @Override
                    protected void runInternal(V contextObj, Object... helper) {
                        cb.onSuccess(contextObj);
                    }
                });
            }
        };
    }
}
