/*
 * Declares the asynchronous pronunciation operations a speaker must offer. Each method takes
 * something to speak (a word, free text, an asset, a file path or a URL) plus an
 * IPronouncerStateListener. Every method returns void, so callers learn progress and outcome only
 * through that listener. The language comes either from the method name (US, UK, kid, CN) or from
 * a YoudaoTTSCode argument.
 */
package com.youdao.luna.speaker;

import android.content.res.AssetFileDescriptor;

import com.youdao.luna.speaker.tts.IPronouncerStateListener;

public interface PronouncerInterface{

    /**
     * Each word voice has a WithPatch method beside a plain one with the same signature, so the
     * caller picks the behaviour by which method it calls.
     */
    void asyncPronounceUSWordWithPatch(final String word, IPronouncerStateListener listener);
    void asyncPronounceUSWord(final String word, IPronouncerStateListener listener);
    void asyncPronounceUKWordWithPatch(final String word, IPronouncerStateListener listener);
    void asyncPronounceUKWord(final String word, IPronouncerStateListener listener);
    void asyncKidPronounceWithPatch(final String word, IPronouncerStateListener listener);
    void asyncKidPronounce(final String word, IPronouncerStateListener listener);
    void asyncPronounceCNWordWithPatch(final String word, IPronouncerStateListener listener);
    void asyncPronounceCNWord(final String word, IPronouncerStateListener listener);

    /**
     * The three-argument form takes no high_quality flag; the four-argument overload lets the
     * caller set it explicitly.
     */
    void asyncPronounceText(final String pronounce_text, final YoudaoTTSCode language, IPronouncerStateListener listener);
    void asyncPronounceText(final String pronounce_text, final YoudaoTTSCode language, boolean high_quality, IPronouncerStateListener listener);


    /**
     * Audio packaged with the app arrives as an AssetFileDescriptor, audio at a path as a String,
     * so the two need separate overloads.
     */
    void asyncPronounceFile(AssetFileDescriptor filePath, IPronouncerStateListener listener);
    void asyncPronounceFile(final String filePath, IPronouncerStateListener listener);
    void asyncPronounceUrl(String url, IPronouncerStateListener listener);

    void asyncPronounceSelfGet(String word, YoudaoTTSCode code, IPronouncerStateListener listener);
    void asyncPronounceSelfPost(String word, YoudaoTTSCode code, IPronouncerStateListener listener);
    void asyncPronounceSelfPost(String word, YoudaoTTSCode code, String browser, IPronouncerStateListener listener);
    void asyncIPPronounce(final String word, YoudaoTTSCode code, IPronouncerStateListener listener);
    void asyncIPPronounce(final String word, String speak_Url, YoudaoTTSCode code, IPronouncerStateListener listener);

    /**
     * Offline variants exist only in WithPatch form, one each for US, UK, kid and CN.
     */
    void asyncPronounceUSWordOfflineWithPatch(final String word, IPronouncerStateListener listener);

    void asyncPronounceUKWordOfflineWithPatch(final String word, IPronouncerStateListener listener);

    void asyncKidPronounceOfflineWithPatch(final String word, IPronouncerStateListener listener);

    void asyncPronounceCNWordOfflineWithPatch(final String word, IPronouncerStateListener listener);

    void asyncOfflinePronounceText(final String text, final YoudaoTTSCode code, IPronouncerStateListener listener);


    void asyncPronounceSelfOfflinePost(final String text,  final YoudaoTTSCode code, final IPronouncerStateListener listener);


}
