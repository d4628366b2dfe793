package com.youdao.exam.service.bean;

import com.youdao.wisdombase.service.CommonErrorResult;

/**
 * A bare answer of the app server: code 0 means done.
 */
public class AccountSimpleResult extends CommonErrorResult {
}
