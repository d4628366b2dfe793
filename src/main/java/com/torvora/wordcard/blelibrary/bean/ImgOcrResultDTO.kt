/*
 * Holds one OCR result: orientation, exif and scene strings, plus a mutable list of regions.
 */
package com.torvora.wordcard.blelibrary.bean

data class ImgOcrResultDTO(
    var orientation: String,
    var exif: String,
    var scene: String,
    var regions: MutableList<ImgOcrRegionsDTO>
)
