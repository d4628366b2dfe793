/*
 * Stand-in for Huawei account sign-in (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * A sign-in service is not rebuilt: the sign-in intent returns no account, so the task fails.
 */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
