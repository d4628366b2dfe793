/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.util;

public final class CHexConver {
    private CHexConver() {
    }

    public static String byte2HexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Two bytes, high byte first. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** len bytes from offset, high byte first. */
    public static int bytesToInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) value = (value << 8) | (data[offset + i] & 0xFF);
        return value;
    }

    /** len bytes from offset, low byte first. */
    public static int bytesLittleToInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = len - 1; i >= 0; i--) value = (value << 8) | (data[offset + i] & 0xFF);
        return value;
    }

    /** The low two bytes of value, high byte first. */
    public static byte[] int2byte2(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Four bytes, high byte first. */
    public static byte[] intToBigBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Four bytes, low byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }
}
