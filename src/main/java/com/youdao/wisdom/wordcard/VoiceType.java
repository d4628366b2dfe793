/*
 * Enumerates the two pronunciation accents, with conversions to a message code and from a code
 * string.
 */
package com.youdao.wisdom.wordcard;

/**
 * 发音类型
 */
public enum VoiceType {
    UK("uk", "英音"),
    US("us", "美音");

    public final String code;
    public final String name;

    VoiceType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public int toWordCardMsgCode() {
        // UK is 1 and US is 2, so neither accent uses 0.
        return this == UK ? 1 : 2;
    }

    public static VoiceType getFromCode(String code) {
        // Only the exact string "us" gives US; null or any other string defaults to UK.
        return US.code.equals(code) ? US : UK;
    }

    @Override
    public String toString() {
        return "VoiceType{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
