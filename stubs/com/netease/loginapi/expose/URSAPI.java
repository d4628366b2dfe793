/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves. A
 * sign-in service is not rebuilt here: every request reports that URS is not available.
 */
package com.netease.loginapi.expose;

public enum URSAPI {
    AQUIRE_SMS_CODE, VERTIFY_SMS_CODE, LOGIN, ONE_PASS_TICKET, ONE_PASS_LOGIN
}
