package com.youdao.basejlwapper.util;

/**
 * Conversions between BluetoothHelper's and the watch's connection states.
 */
public class AppUtil {

    /**
     * BluetoothHelper reports 0 disconnected, 1 connecting, 2 connected; the watch side uses
     * 0 disconnected, 1 connected, 2 failed, 3 connecting.
     */
    public static int convertWatchConnectStatus(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 1;
            default:
                return 2;
        }
    }
}
