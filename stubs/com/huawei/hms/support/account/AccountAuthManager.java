/*
 * Stand-in for Huawei account sign-in (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * A sign-in service is not rebuilt: the sign-in intent returns no account, so the task fails.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return new Task<>(null, new IllegalStateException("Huawei account sign-in is not available"));
    }
}
