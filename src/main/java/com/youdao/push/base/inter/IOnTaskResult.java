/*
 * Single callback that reports whether an asynchronous task such as PushTokenTask or
 * UnRegisterTask succeeded.
 */
package com.youdao.push.base.inter;

public interface IOnTaskResult {
    void onResult(boolean state);
}
