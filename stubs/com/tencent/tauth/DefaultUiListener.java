/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which no registry serves. A sign-in service
 * is not rebuilt: login reports an error to its listener.
 */
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
