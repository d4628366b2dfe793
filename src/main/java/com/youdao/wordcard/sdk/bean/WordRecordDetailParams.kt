/*
 * One entry in WordRecordParams.details, serialized by Gson under capitalized keys.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

data class WordRecordDetailParams(
    @SerializedName("Type") var type: Int = 0,
    /**
     * 单词书ID
     */
    @SerializedName("BookId") var bookId: Int = 0,

    /**
     * 学习方式
     */
    var learnType: Int = 0,

    /**
     * 单词状态Code
     */
    @SerializedName("WordsStatusCode") var wordsStatusCode: String = ""
)
