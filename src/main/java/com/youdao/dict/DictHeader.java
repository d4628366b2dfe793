/*
 * Holds the fields read by DictFileReader.readHeader and prints them one per line for debugging.
 */
package com.youdao.dict;

public class DictHeader {

    public long type;
    public int id;
    public String title;
    public long content;
    public long num;
    public int size;
    public static String MORE_SEPARATOR = "&";
    public static String MORE_INDEX1_SIZE = "index1Size";

    public String more;

    /**
     * @return 如果是加密的词典返回true，否则返回false
     */
    public boolean isEncrypted() {
        // Bit 12 of type, value 4096, marks an encrypted dictionary; for example, type 4097 is
        // encrypted and type 1 is not.
        return (type & (1 << 12)) != 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("header.type = " + type);
        builder.append("\nheader.id = " + id);
        builder.append("\nheader.title = " + title);
        builder.append("\nheader.content = " + content);
        builder.append("\nheader.num = " + num);
        builder.append("\nheader.size = " + size);
        builder.append("\nheader.more = " + more);
        return builder.toString();
    }
}
