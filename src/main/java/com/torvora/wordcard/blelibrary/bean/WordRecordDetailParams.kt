package com.torvora.wordcard.blelibrary.bean

data class WordRecordDetailParams(
    var Type : Int = 0,
    var BookId : Int = 0,
    var learnType : Int = 0,
    var WordsStatusCode : String = "",
)
