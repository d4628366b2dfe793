package com.youdao.wordcard.sdk.bean

data class WordRecordDetailParams(
    var Type: Int = 0,
    /**
     * 单词书ID
     */
    var BookId: Int = 0,

    /**
     * 学习方式
     */
    var learnType: Int = 0,

    /**
     * 单词状态Code
     */
    var WordsStatusCode: String = ""
)
