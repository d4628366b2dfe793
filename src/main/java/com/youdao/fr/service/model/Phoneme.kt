/*
 * Phoneme data with optional content pieces and settable display text.
 */
package com.youdao.fr.service.model

/**
 * 音素class
 */
data class Phoneme(val speech: String?, val phoneme: String?, val content: List<Content>?) {

    var phonemeSkillText: CharSequence? = null

    /**
     * True only when both phoneme and speech are non-empty; content is not checked.
     */
    fun check(): Boolean {
        return !(phoneme.isNullOrEmpty() || speech.isNullOrEmpty())
    }
}
