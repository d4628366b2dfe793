/*
 * Describes one word-record entry; learnType has no SerializedName, so Gson keys it by its field
 * name.
 */
package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

data class WordRecordDetailParams(
    @SerializedName("Type") var type : Int = 0,
    @SerializedName("BookId") var bookId : Int = 0,
    var learnType : Int = 0,
    @SerializedName("WordsStatusCode") var wordsStatusCode : String = "",
)
