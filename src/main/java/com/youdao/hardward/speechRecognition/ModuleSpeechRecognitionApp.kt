/*
 * Application subclass that, on creation, initialises AsrManager once with the shared LunaApp
 * application and a new default AsrConfig.
 */
package com.youdao.hardward.speechRecognition

import android.app.Application
import com.youdao.luna.appbase.application.LunaApp

class ModuleSpeechRecognitionApp:Application() {

    override fun onCreate() {
        super.onCreate()
        initAsrManager()
    }

    private fun initAsrManager(){
        AsrManager.init(LunaApp.application, AsrConfig());
    }
}
