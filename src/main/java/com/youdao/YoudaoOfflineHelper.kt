/*
 * Holds one shared helper that builds the offline speech service and maps app language codes to
 * the offline engine's languages. Callers get the helper from newInstance(), call init with the
 * model path, auth content and engine, and then read tTSService. Each init call replaces the
 * stored service with a newly built one.
 */
package com.youdao

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.youdao.luna.speaker.TTSType
import com.youdao.luna.speaker.YoudaoTTSCode
import com.youdao.tts.common.CallEngine
import com.youdao.tts.common.tts.OfflineTTSLang

class YoudaoOfflineHelper private constructor() {

    var tTSService: YoudaoOfflineService? = null

    fun init(
        context: Context,
        modelPath: String,
        authContent: String,
        isDebug: Boolean,
        engine: CallEngine
    ): YoudaoOfflineHelper {
        //检测参数是否有空值
        if (TextUtils.isEmpty(modelPath)) {
            // error() throws IllegalStateException, so an empty modelPath stops init before any
            // service is built.
            error("modelPath不能为空")
        }
        // An Activity is swapped for its application context, so the service, which the helper
        // keeps, does not hold the Activity.
        val applicationContext = if (context is Activity){
            context.applicationContext
        }else{
            context
        }
        val localService = YoudaoOfflineService(applicationContext, modelPath, authContent, isDebug, engine)
        tTSService = localService
        localService.setTTSType(TTSType.YOUDAO_OFFLINE)
        return this
    }

    companion object {
        private var newInstance = YoudaoOfflineHelper()
            get() {
                return field
            }

        /**
         * Every call returns the same object, created when the companion loads, so all callers
         * share one tTSService.
         */
        fun newInstance(): YoudaoOfflineHelper = newInstance

        /**
         * Only LANGUAGE_CN maps to CN, and LANGUAGE_EN_USA and LANGUAGE_EN both map to EN; any
         * other code gives null, which callers treat as unsupported and skip.
         */
        fun getLocale(languageCode: YoudaoTTSCode): OfflineTTSLang? {
            if (YoudaoTTSCode.LANGUAGE_CN == languageCode) {
                return OfflineTTSLang.CN
            } else if (YoudaoTTSCode.LANGUAGE_EN_USA == languageCode || YoudaoTTSCode.LANGUAGE_EN == languageCode) {
                return OfflineTTSLang.EN
            }
            return null
        }
    }
}
