/*
 * Startup initializer whose onCreate runs initAsrManager, which passes the context and a newly
 * built default AsrConfig to AsrManager.init; its Unit type parameter means it yields no value.
 */
package com.youdao.aladdin.schedule.initializer

import android.content.Context

import com.youdao.hardward.speechRecognition.AsrConfig
import com.youdao.hardward.speechRecognition.AsrManager
import com.youdao.luna.appbase.initializer.BaseInitializer

class Initializer : BaseInitializer<Unit>() {
    override fun onCreate(context: Context) {
        initAsrManager(context)
    }

    private fun initAsrManager(context: Context) {
        AsrManager.init(context, AsrConfig())
    }
}
