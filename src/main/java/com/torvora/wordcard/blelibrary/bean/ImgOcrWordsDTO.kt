/*
 * Pairs one recognized English word with its position, both kept as strings.
 */
package com.torvora.wordcard.blelibrary.bean

data class ImgOcrWordsDTO (
    /**
     * 横排英文单词识别:识别到的英文单词在图像上的位置信息
     */
    var boundingBox : String,
    /**
     * 横排英文单词识别:识别到的英文单词
     */
    var word : String
    )
