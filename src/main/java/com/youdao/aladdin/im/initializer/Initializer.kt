/*
 * When the base initializer calls onCreate with a Context, this sets up the speech-recognition
 * manager with a default AsrConfig.
 */
package com.youdao.aladdin.im.initializer

import android.content.Context
import com.youdao.hardward.speechRecognition.AsrConfig
import com.youdao.hardward.speechRecognition.AsrManager
import com.youdao.luna.appbase.initializer.BaseInitializer

class Initializer : BaseInitializer<Unit>() {
    override fun onCreate(context: Context) {
        initAsrManager(context)
        initPush(context)
    }

    private fun initAsrManager(context: Context) {
        // A freshly built AsrConfig is passed, so any non-default recognition settings would have
        // to be set on it here.
        AsrManager.init(context, AsrConfig())
    }

    private fun initPush(context: Context) {
    }
}
