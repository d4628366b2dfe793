/*
 * One recognized line: its box as text, height, and words.
 */
package com.youdao.wordcard.sdk.bean

data class ImgOcrLinesDTO(
    var boundingBox: String,
    var textHeight: Int,
    var words: List<ImgOcrWordsDTO>
)
