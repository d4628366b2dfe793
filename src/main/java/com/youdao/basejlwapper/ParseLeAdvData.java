package com.youdao.basejlwapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads BLE advertising data: a run of [length][type][data...] structures.
 */
public class ParseLeAdvData {
    private static final int TYPE_SHORT_LOCAL_NAME = 0x08;
    private static final int TYPE_COMPLETE_LOCAL_NAME = 0x09;

    /**
     * @param type  the AD type wanted, e.g. 0xFF for manufacturer data
     * @param index which structure of that type, counted from 1
     * @return the data of that structure, or null
     */
    public static byte[] adv_report_parse(short type, int index, byte[] advData) {
        if (advData == null) return null;
        int found = 0;
        int pos = 0;
        while (pos < advData.length) {
            int len = advData[pos] & 0xFF;
            if (len == 0 || pos + len >= advData.length) break;
            int adType = advData[pos + 1] & 0xFF;
            if (adType == (type & 0xFF) && ++found == index) {
                return Arrays.copyOfRange(advData, pos + 2, pos + 1 + len);
            }
            pos += len + 1;
        }
        return null;
    }

    /** The bytes from start (inclusive) to end (exclusive) as text, stopping at a zero byte. */
    public static String byteArrayToString(byte[] data, int start, int end) {
        if (data == null) return "";
        int stop = Math.min(end, data.length);
        int i = start;
        while (i < stop && data[i] != 0) i++;
        return new String(data, start, i - start, StandardCharsets.UTF_8);
    }

    /** The complete local name, else the short local name, else null. */
    public static String getLocalName(byte[] advData) {
        byte[] name = adv_report_parse((short) TYPE_COMPLETE_LOCAL_NAME, 1, advData);
        if (name == null) name = adv_report_parse((short) TYPE_SHORT_LOCAL_NAME, 1, advData);
        return name == null ? null : byteArrayToString(name, 0, name.length);
    }
}
