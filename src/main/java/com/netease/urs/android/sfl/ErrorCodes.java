package com.netease.urs.android.sfl;

/**
 * The result codes of the one-pass SDK, as OnePassSdkImpl reports them: 201 success, 500 invalid
 * response, 502 carrier SDK failure, 510 no pre-check data; negative values are log codes.
 */
public interface ErrorCodes {
}
