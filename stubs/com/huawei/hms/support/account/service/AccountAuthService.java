/*
 * Stand-in for Huawei account sign-in (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * A sign-in service is not rebuilt: the sign-in intent returns no account, so the task fails.
 */
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

public class AccountAuthService {
    private final Activity activity;

    public AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    /** An intent that starts nothing outside the app; the caller's onActivityResult gets no account. */
    public Intent getSignInIntent() {
        return new Intent(Intent.ACTION_VIEW).setPackage(activity.getPackageName()).setType("application/x-hms-signin");
    }
}
