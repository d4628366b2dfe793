/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), which no registry here serves in the version the
 * code calls. An IM service is not rebuilt: this plain stand-in keeps state in memory so that the project's
 * code runs; no network is reached.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out(0), In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
