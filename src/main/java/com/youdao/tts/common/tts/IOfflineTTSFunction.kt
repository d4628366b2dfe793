package com.youdao.tts.common.tts

import android.content.Context

/**
 * @description : 离线合成功能定义
 */
interface IOfflineTTSFunction {

    /***
     *
     * init model
     * @param context Context
     */
    fun initModel(context: Context)

    /***
     *
     * release model
     */
    fun releaseModel()

    /***
     *
     * playTTS
     * @param lang OfflineTTSLang
     * @param text yammer text
     * @param listener listener to state
     */
    fun playTTS(lang: OfflineTTSLang, text: String, listener: OnStateChangedContainUUIDListener)

    /***
     *
     * preloading
     * @param lang OfflineTTSLang
     * @param text yammer text
     * @param listener listener to state
     */
    fun preloading(lang: OfflineTTSLang, text: String, listener: OnStateChangedContainUUIDListener?)

    /***
     *
     * playing paused and restart
     */
    fun pauseOrRestartTTS()


    /***
     *
     * interrupt preloading
     */
    fun interrupt()

    /***
     *
     * stop playing Task
     */
    fun stopTTS()

    /**
     *  set playback speed
     */
    fun setPlaybackSpeed(speed: Float)

    /**
     * The listener is told of model changes through onInit, onError and onRelease.
     */
    fun addOnModelStateListener(listener: OnModelStateListener)

    /**
     * Undoes addOnModelStateListener so the listener gets no further model events.
     */
    fun removeOnModelStateListener(listener: OnModelStateListener)
}
