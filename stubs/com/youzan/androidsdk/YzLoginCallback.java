/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. The result of a store login.
 */
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String error);
}
