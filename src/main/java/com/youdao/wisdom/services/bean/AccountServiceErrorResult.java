package com.youdao.wisdom.services.bean;

import com.youdao.wisdombase.service.ErrorResult;

/**
 * Base of the results of the account service (devices, login, profile, study records, tasks):
 * each gives its code and message, and ErrorResult handles the codes every result shares.
 */
public abstract class AccountServiceErrorResult extends ErrorResult {
}
