/*
 * Base class for playback services: a subclass overrides the playback methods it supports, while
 * callers hold this type and pass an IPronouncerStateListener to receive state changes. Methods
 * with no working default throw RuntimeException, so calling one that a subclass did not override
 * fails at once. Optional methods do nothing or return false. The TTS type is the only shared
 * state, set and read through its accessors.
 */
package com.youdao.luna.speaker.tts;

import android.content.res.AssetFileDescriptor;

import com.youdao.luna.speaker.PronourcerUrl;
import com.youdao.luna.speaker.TTSType;
import com.youdao.luna.speaker.YoudaoTTSCode;

/**
 * 发声服务的接口，屏蔽各种底层实现的问题。
 */

public abstract class AbsPronounceService {
    /**
     * Not final, so an assignment anywhere changes the value for every reader.
     */
    public static float DEFAULT_VOLUME = 1.0f;

    /**
     * Starts false and nothing in this class changes it, so subclasses manage it.
     */
    protected boolean isStopPlay = false;

    /**
     * Null until setTTSType is called.
     */
    private TTSType ttsType;

    public void setTTSType(TTSType ttsType) {
        this.ttsType = ttsType;
    }

    public TTSType getTTSType() {
        return this.ttsType;
    }

    public PronourcerUrl getPronouncerUrl() {
        //do the override
        throw new RuntimeException("Failed to implement the \"getPronouncerUrl()\" method !");
    }

    /**
     * Returns false by default to report that the speed was not applied.
     */
    public boolean setPlaySpeed(float playSpeed) {
        return false;
    }

    public void clearListener() {
    }

    public void resetListenerWhenInterrupted() {
    }

    public void resume() {
        //do the override
    }

    public void pause() {
        //do the override
    }

    /**
     * All five startPlayer overloads throw by default; a subclass overrides only the input forms
     * it can play, such as a word with a TTS code, a file path or an asset descriptor.
     */
    public void startPlayer(String word, String wordAudioPath, YoudaoTTSCode youdaoCode, IPronouncerStateListener iPronouncerStateListener) {
        //do the override
        throw new RuntimeException("Failed to implement the \"startPlayer()\" method !");
    }

    public void startPlayer(String word, String wordAudioPath, String dictType, YoudaoTTSCode youdaoCode, IPronouncerStateListener iPronouncerStateListener) {
        //do the override
        throw new RuntimeException("Failed to implement the \"startPlayer()\" method !");
    }

    public void startPlayer(String word, YoudaoTTSCode youdaoCode, IPronouncerStateListener iPronouncerStateListener) {
        //do the override
        throw new RuntimeException("Failed to implement the \"startPlayer()\" method !");
    }

    public void startPlayer(String filePath, IPronouncerStateListener iPronouncerStateListener) {
        //do the override
        throw new RuntimeException("Failed to implement the \"startPlayer()\" method !");
    }

    public void startPlayer(AssetFileDescriptor afd, IPronouncerStateListener iPronouncerStateListener) {
        //do the override
        throw new RuntimeException("Failed to implement the \"startPlayer()\" method !");
    }

    /**
     * Like setPlaySpeed, false by default reports that the volume was not applied.
     */
    public boolean setPlayVolume(float left, float right) {
        return false;
    }

    public void playPause(IPronouncerStateListener iPronouncerStateListener) {
        //do the override
        throw new RuntimeException("Failed to implement the \"playPause()\" method !");
    }

    public boolean isPlaying() {
        return false;
    }

    public void stopPlayer() {
        //do the override
        throw new RuntimeException("Failed to implement the \"stopPlayer()\" method !");
    }

    public void resetPlayer() {
        //do the override
        throw new RuntimeException("Failed to implement the \"resetPlayer()\" method !");
    }

    public void ttsDestroy() {
        //do the override
        throw new RuntimeException("Failed to implement the \"ttsDestroy()\" method !");
    }

    /**
     * 1f is normal speed, and the result is whatever setPlaySpeed returns, so it is false unless a
     * subclass overrides setPlaySpeed.
     */
    public boolean resetPlaySpeed() {
        return setPlaySpeed(1f);
    }

    public void preCache(String singleWord, String wordAudioPath, YoudaoTTSCode youdaoCode) {
        //do the override
        throw new RuntimeException("Failed to implement the \"preCache()\" method !");
    }
}
