/*
 * Holds one word book's settings and learning progress as read from JSON by Gson, with each
 * PascalCase key mapped to a camelCase property through @SerializedName. Every parameter has a
 * default, so Kotlin emits a no-argument constructor. Gson can then build the object, and keys
 * missing from the JSON keep 0 or the empty string.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

data class TaskBookBean(
    @SerializedName("BookId") var bookId: Int = 0,
    @SerializedName("BookName") var bookName: String = "",
    @SerializedName("BookletTxt") var bookletTxt: String = "",
    @SerializedName("PressId") var pressId: Int = 0,
    @SerializedName("PressName") var pressName: String = "",//出版社
    @SerializedName("GradeName") var gradeName: String = "",
    @SerializedName("GradeId") var gradeId: Int = 0,
    @SerializedName("BookIconUrl") var bookIconUrl: String = "",
    @SerializedName("DoneWordCount") var doneWordCount: Int = 0,
    @SerializedName("UnWordCount") var unWordCount: Int = 0,//未学习单词数
    @SerializedName("BookWordCount") var bookWordCount: Int = 0,//总单词数
    @SerializedName("LearnType") var learnType: Int = 0,
    /**
     * 默认0 每天多少个单词
     *
     * @var int
     */
    @SerializedName("DayWordCount") var dayWordCount: Int = 0,
    /**
     * 业务类型
     *
     * @var int
     */

    @SerializedName("BizType") var bizType: Int = 0,
    /**
     * 单词颜色
     *
     * @var string
     */
    @SerializedName("FontColor") var fontColor: String = "",
    /**
     * 封面文字
     *
     * @var string
     */
    @SerializedName("WordCardCoverTxt") var wordCardCoverTxt: String = "",
    /**
     * @var int 是否自动
     */
    @SerializedName("IsAuto") var isAuto: Int = 0,
    @SerializedName("PlayCount") var playCount: Int = 0,//自动播放word的次数
    @SerializedName("Example") var example: Int = 0, // 例句的次数
    @SerializedName("Synonym") var synonym: Int = 0, // 同义词的次数
    @SerializedName("Phrase") var phrase: Int = 0, // 常用词组
    @SerializedName("IsNaturalSpell") var isNaturalSpell: Int = 0,//自然拼读
    var taskBookDownLoadUrlBean: TaskBookDownLoadUrlBean? = null,
    var localBookFilePath: String = ""
)
