/*
 * One OCR text line with its bounding box, text height and words.
 */
package com.torvora.wordcard.blelibrary.bean

data class ImgOcrLinesDTO(
    var boundingBox: String,
    var textHeight: Int,
    var words: List<ImgOcrWordsDTO>
)
