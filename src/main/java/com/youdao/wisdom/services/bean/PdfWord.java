package com.youdao.wisdom.services.bean;

/**
 * One word of a word-book PDF: the word and its translation.
 */
public class PdfWord {
    private String key;
    private String result;

    public PdfWord(String key, String result) {
        this.key = key;
        this.result = result;
    }

    public String getKey() {
        return key;
    }

    public String getResult() {
        return result;
    }
}
