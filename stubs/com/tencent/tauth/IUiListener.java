/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which no registry serves. A sign-in service
 * is not rebuilt: login reports an error to its listener.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
