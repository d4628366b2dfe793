// Stand-in for com.netease.pushservice.utils.FileUtil of the NetEase push service SDK (not
// served): turns a name into a file-safe string of its bits.
package com.netease.pushservice.utils;

import java.nio.charset.StandardCharsets;

public class FileUtil {

    public static String str2binary(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(StandardCharsets.UTF_8)) {
            String bits = Integer.toBinaryString(b & 0xff);
            for (int i = bits.length(); i < 8; i++) {
                sb.append('0');
            }
            sb.append(bits);
        }
        return sb.toString();
    }
}
