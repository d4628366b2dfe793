/*
 * Maps the device's system locale to a Chinese display name for its language. It tries
 * language_country first, then the bare language, and otherwise returns the raw language code.
 */
package com.youdao.baseapp.utils

import android.content.res.Resources
import android.os.Build

object SystemLanguageMapping {

    private const val LANGUAGE_COUNTRY_DIVIDER = "_"

    private val systemLanguages = mutableMapOf<String, String>()

    init {
        // 中文
        systemLanguages["zh"] = "简体中文"
        systemLanguages["zh_CN"] = "简体中文"
        systemLanguages["zh_HK"] = "繁体中文"
        systemLanguages["zh_TW"] = "繁体中文"
        // 英语
        systemLanguages["en"] = "英语"
        // 日语
        systemLanguages["ja"] = "日语"
        // 泰语
        systemLanguages["th"] = "泰语"
        // 法语
        systemLanguages["fr"] = "法语"
        // 韩语
        systemLanguages["ko"] = "韩语"
        // 德语
        systemLanguages["de"] = "德语"
        // 俄语
        systemLanguages["ru"] = "俄语"
        // 葡萄牙语
        systemLanguages["pt"] = "葡萄牙语"
        // 西班牙语
        systemLanguages["es"] = "西班牙语"
        // 意大利语
        systemLanguages["it"] = "意大利语"
        // 印尼语
        systemLanguages["id"] = "印尼语"
        // 越南语
        systemLanguages["vi"] = "越南语"
    }

    fun locale(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Resources.getSystem reflects the device setting rather than any locale the app
            // applies to its own resources; before N, only the single locale field exists.
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }.apply {
            val key = "${language}$LANGUAGE_COUNTRY_DIVIDER$country"
            // The return inside the inline apply leaves locale() itself. For example, zh_TW gives
            // 繁体中文, en_US falls back to the en entry, and an unlisted sw gives sw.
            return systemLanguages[key] ?: systemLanguages[language] ?: language
        }
    }
}
