/*
 * Enumerates the two study modes, with conversions to and from a code string and a numeric message
 * code, where LEARN is 0 and REVIEW is 1.
 */
package com.youdao.wisdom.wordcard;

/**
 * 学习模式
 *
 */
public enum LearnMode {

    LEARN("Learn", "新词学习模式"),
    REVIEW("Review", "复习模式");

    public final String code;
    public final String name;

    public static final int MSG_CODE_LEARN = 0;
    public static final int MSG_CODE_REVIEW = 1;

    LearnMode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public int toWordCardMsgCode() {
        // Returns the same values as MSG_CODE_LEARN and MSG_CODE_REVIEW.
        return this == LEARN ? 0 : 1;
    }

    public static LearnMode fromCode(String learnModeCode) {
        // Only the exact string "Review" gives REVIEW; null or any other string gives LEARN.
        return REVIEW.code.equals(learnModeCode) ? REVIEW : LEARN;
    }

    public static LearnMode fromMsgCode(byte learnModeMsgCode) {
        // Any byte other than 0 maps to REVIEW.
        return learnModeMsgCode == MSG_CODE_LEARN ? LEARN : REVIEW;
    }
}
