/*
 * Base messenger for the word card module that registers this instance as the word card supporter
 * and leaves both exam navigation methods as no-ops.
 */
package com.youdao.api.wordcard

import android.content.Context
import com.youdao.baseapp.ModuleMessenger
import com.youdao.wordcard.WordCardApplication

abstract class WordCardMessenger: ModuleMessenger(), IWordCardMessenger {

    override fun initSupporter(messenger: WordCardMessenger) {
        WordCardApplication.setWordCardSupporter(this)
    }

    override fun goExamCameraActivity(context: Context?) {}

    override fun goExamHistoryActivity(context: Context?) {}
}
