/*
 * Sealed state type with exactly two singleton values, IDLE and INITIALIZED.
 */
package com.youdao.tts.common.tts

sealed class TTSModelState {
    object IDLE:TTSModelState()
    object INITIALIZED:TTSModelState()
}
