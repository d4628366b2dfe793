/*
 * Holds one image OCR result: three text fields plus a mutable list of regions.
 */
package com.youdao.wordcard.sdk.bean

data class ImgOcrResultDTO(var orientation: String, var exif: String, var scene: String, var regions: MutableList<ImgOcrRegionsDTO>)
