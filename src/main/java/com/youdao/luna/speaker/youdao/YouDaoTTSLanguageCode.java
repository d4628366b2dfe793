/*
 * String constants for the Mandarin Chinese and English language codes.
 */
package com.youdao.luna.speaker.youdao;

public interface YouDaoTTSLanguageCode {
    /**
     * 汉语普通话
     */
    String LANGUAGE_MANDARIN_CHINA = "zh";
    /**
     * 英语
     */
    String LANGUAGE_ENGLISH = "en";

}
