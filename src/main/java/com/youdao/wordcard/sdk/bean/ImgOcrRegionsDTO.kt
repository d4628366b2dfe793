/*
 * One text region: its box, direction, language and lines.
 */
package com.youdao.wordcard.sdk.bean

data class ImgOcrRegionsDTO(
    var boundingBox: String,
    var dir: String,
    var lang: String,
    var lines: List<ImgOcrLinesDTO>
)
