/*
 * Encodes each byte as two upper-case hex digits, high nibble first, and decodes such strings
 * back, so tablify and restoreBytes undo each other for even-length hex; null passes through both
 * as null.
 */
package com.youdao.baseapp.utils;

/**
 * Bytes to a hex string and back, for storing byte arrays where only strings fit.
 */
public class HexDump {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String tablify(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xf undoes sign extension from the shift: byte 0xA5 (-91) >> 4 is -6, and -6 &
            // 0xf is 10, giving 'A'; the low nibble 5 gives '5'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] restoreBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // Half the length, rounded down, so a final unpaired character is not read.
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) ((Character.digit(hex.charAt(i * 2), 16) << 4) | Character.digit(hex.charAt(i * 2 + 1), 16));
        }
        return out;
    }
}
