/*
 * Immutable settings for the offline TTS engine, creatable only through Builder.build because the
 * constructor is private. The Builder defaults lang to "zh_us", cacheMaxSize to 50 * 1024 * 1024 =
 * 52,428,800 bytes and isDebug to false. engine has no default and must be given to the Builder
 * constructor, and modelBaseDir must be set before build. Each setter returns the same builder
 * through apply, so calls chain.
 */
package com.youdao.tts.common.tts

import com.youdao.tts.common.CallEngine

/**
 * @description ：离线合成引擎配置
 */
class OfflineTTSConfig private constructor(
    val modelBaseDir: String,
    val engine: CallEngine,
    val lang: String,
    val authContent: String?,
    val cacheDirPath: String?,
    val cacheMaxSize: Long,
    val isDebug: Boolean
) {

    /**
     * @description ：构建者模式
     */
    @Suppress("unused")
    data class Builder(
        var modelBaseDir: String? = null,
        var engine: CallEngine,
        var lang: String = "zh_us",
        var authContent: String? = null,
        var cacheDirPath: String? = null,
        var cacheMaxSize: Long = 50 * 1024 * 1024L,
        var isDebug: Boolean = false
    ) {

        /**
         * 模型文件目录 必传项
         */
        fun modelBaseDir(modelBaseDir: String) = apply { this.modelBaseDir = modelBaseDir }

        /**
         * 合成引擎
         */
        fun engine(engine: CallEngine) = apply { this.engine = engine }

        /**
         * 语言类型
         */
        fun lang(lang: String) = apply { this.lang = lang }
        /**
         * 授权文件
         */
        fun authContent(authContent: String) = apply { this.authContent = authContent }

        /**
         * 缓存目录
         */
        fun cacheDirPath(cacheDirPath: String) = apply { this.cacheDirPath = cacheDirPath }
        /**
         * cacheMaxSize 默认50MB
         */
        fun cacheMaxSize(cacheMaxSize: Long) = apply { this.cacheMaxSize = cacheMaxSize }

        /**
         * 是否开启debug模式
         */
        fun isDebug(isDebug: Boolean) = apply { this.isDebug = isDebug }

        /**
         * 构建者
         */
        fun build() = if (modelBaseDir.isNullOrBlank()) {
            // A null, empty or whitespace-only modelBaseDir makes build throw instead of returning
            // a config.
            throw NullPointerException("modelBaseDir is null")
        } else {
            // The !! cannot fail here, since isNullOrBlank was false; every other field is passed
            // through unchanged.
            OfflineTTSConfig(
                modelBaseDir!!,
                engine,
                lang,
                authContent,
                cacheDirPath,
                cacheMaxSize,
                isDebug
            )
        }
    }
}
