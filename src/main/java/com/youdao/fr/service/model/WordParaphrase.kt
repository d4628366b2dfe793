/*
 * Groups a matched phrase with its phonetic, sense, phonemes, speech and ec.
 */
package com.youdao.fr.service.model

data class WordParaphrase(
        val phonetic: String?,
        val returnPhrase: String, //匹配的文本
        val sense: String?,
        val phonemes: List<Phoneme>?,
        val phoneticSpeech: String?,
        val ec: DictECModel?) {

}
