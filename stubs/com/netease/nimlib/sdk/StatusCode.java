/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN,
    VER_ERROR, PWD_ERROR, DATA_UPGRADE;

    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
