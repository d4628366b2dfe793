/*
 * One OCR region with its direction, language and text lines.
 */
package com.torvora.wordcard.blelibrary.bean

data class ImgOcrRegionsDTO(
    var boundingBox: String,
    var dir: String,
    var lang: String,
    var lines: List<ImgOcrLinesDTO>
)
