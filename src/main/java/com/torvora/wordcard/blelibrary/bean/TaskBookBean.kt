/*
 * Holds one task book's details as Gson reads them from JSON with PascalCase keys, plus a nested
 * download descriptor and a local file path.
 */
package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

data class TaskBookBean(
    @SerializedName("BookId") var bookId: Int = 0,
    @SerializedName("BookName") var bookName: String = "",
    @SerializedName("BookletTxt") var bookletTxt: String = "",
    @SerializedName("PressId") var pressId: Int = 0,
    @SerializedName("PressName") var pressName: String = "",
    @SerializedName("GradeName") var gradeName: String = "",
    @SerializedName("GradeId") var gradeId: Int = 0,
    @SerializedName("BookIconUrl") var bookIconUrl: String = "",
    @SerializedName("DoneWordCount") var doneWordCount: Int = 0,
    @SerializedName("UnWordCount") var unWordCount: Int = 0,
    @SerializedName("BookWordCount") var bookWordCount: Int = 0,
    @SerializedName("LearnType") var learnType: Int = 0,
    @SerializedName("DayWordCount") var dayWordCount: Int = 0,
    @SerializedName("BizType") var bizType: Int = 0,
    @SerializedName("FontColor") var fontColor: String = "",
    @SerializedName("WordCardCoverTxt") var wordCardCoverTxt: String = "",
    @SerializedName("IsAuto") var isAuto: Int = 0,
    @SerializedName("PlayCount") var playCount: Int = 0,
    @SerializedName("Example") var example: Int = 0,
    @SerializedName("Synonym") var synonym: Int = 0,
    @SerializedName("Phrase") var phrase: Int = 0,
    @SerializedName("IsNaturalSpell") var isNaturalSpell: Int = 0,


    var taskBookDownLoadUrlBean: TaskBookDownLoadUrlBean? = null,

    var localBookFilePath: String = ""
)
