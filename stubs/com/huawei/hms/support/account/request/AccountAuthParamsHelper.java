/*
 * Stand-in for Huawei account sign-in (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * A sign-in service is not rebuilt: the sign-in intent returns no account, so the task fails.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setIdToken() {
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        return this;
    }

    public AccountAuthParamsHelper setEmail() {
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
