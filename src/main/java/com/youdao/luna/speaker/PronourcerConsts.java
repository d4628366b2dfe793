/*
 * Holds the service endpoints, URI scheme names and debug flag shared by the speaker code. All
 * fields are public, static and not final, so any caller can change them at runtime.
 */
package com.youdao.luna.speaker;

public class PronourcerConsts {
    public static boolean IS_DEBUG=true;
    public static String SOUND_KID = "https://kiddict.youdao.com/kidweb/voice?";
    public static String WORD_DOMAIN = "https://dict.youdao.com/pronounce/base";
    /**
     * Built from SOUND_KID once, during class initialization, so reassigning SOUND_KID later
     * leaves this value unchanged.
     */
    public static String SOUND_PINYIN = SOUND_KID + "lang=pinyin&q=";
    /**
     * Format string with two %s slots, filled in order with the le value and then the audio value.
     */
    public static String SPEECH_URL = "https://dict.youdao.com/dictvoice?le=%s&audio=%s";
    public static String SPEECH_BASE = "https://dict.youdao.com/xmlvoice?";
    public static String SPEECH_BASE_TEST = "https://dict-voice-test.youdao.com/xmlvoice?";
    public static String SPEECH_SELF_INNOVATE="https://openapi.youdao.com/ttsapi";
    public static String FILE_SCHEME = "file";
    public static String HTTP_SCHEME = "http";

}
