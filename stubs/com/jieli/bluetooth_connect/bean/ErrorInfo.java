/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.bean;

public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
