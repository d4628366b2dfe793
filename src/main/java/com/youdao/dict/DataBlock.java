/*
 * Decodes the variable-length prefix that comes before a dictionary definition, and holds the
 * decoded text and its length.
 */
package com.youdao.dict;

public class DataBlock {
    /**
     * 取该字节最高两位的值，即长度字段之后额外占用的字节数。
     *
     * @param membuffer 数据
     * @param offset    定义数据开始的位置
     * @return 额外字节数，位置越界时返回 -1
     */
    public static int parseExtraByte(byte[] membuffer, int offset) {
        if (offset < 0 || offset >= membuffer.length) {
            return -1;
        }

        int value = membuffer[offset];
        int extraByte = (value & 0xC0) >> 6;
        return extraByte;
    }

    /**
     * Takes the low six bits, then appends extraByte following bytes big-endian; for bytes 0x41
     * 0x02, extraByte is 1 and the length is (1 << 8) | 2 = 258.
     */
    public static int parseDefinitionLength(byte[] data, int position, int extraByte) {
        int definitionLength = data[position] & 0x3F;
        int i = 1;
        while (i <= extraByte) {
            definitionLength = (definitionLength << 8) | ((int) data[position + i] & 0xFF);
            i++;
        }
        return definitionLength;
    }

    String definition;
    int length;

}
