/*
 * Enumerates the two kinds of word book. Each pairs a lowercase code string with a Chinese display
 * name, and toString prints both.
 */
package com.youdao.wisdom.wordcard;

/**
 * 词书类型
 *
 */
public enum BookType {
    SYSTEM("system","官方词书"),// 系统词书
    USER("user","我的词书");// 用户词书

    public final String code;
    public final String name;

    BookType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return "BookType{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
