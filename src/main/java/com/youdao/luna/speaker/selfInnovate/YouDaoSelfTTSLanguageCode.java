/*
 * Language code strings that selfRequestParam sends as the langType request parameter.
 */
package com.youdao.luna.speaker.selfInnovate;

public interface YouDaoSelfTTSLanguageCode {
    String LANGUAGE_MANDARIN_CHINA = "zh-CHS";

    String LANGUAGE_ENGLISH = "en";

    String LANGUAGE_ENGLISH_GB = "en-GBR";

    String LANGUAGE_ENGLISH_US = "en-USA";

}
