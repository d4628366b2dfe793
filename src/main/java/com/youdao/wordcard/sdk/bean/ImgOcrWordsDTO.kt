/*
 * Pairs one recognized word with its bounding box, both kept as strings.
 */
package com.youdao.wordcard.sdk.bean

data class ImgOcrWordsDTO(var boundingBox: String, var word: String)
