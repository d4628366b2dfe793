/*
 * Stand-in for the Youzan store SDK (com.youzan.androidsdk / androidsdkx5), which no registry
 * serves: a store and payment service, not rebuilt. A store page event that a page subscribes to.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public class AbsCheckAuthMobileEvent implements Event {
    public void call(Context context) {
    }
}
