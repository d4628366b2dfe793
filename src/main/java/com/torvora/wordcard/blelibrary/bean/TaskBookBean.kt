package com.torvora.wordcard.blelibrary.bean

/**
 * Every property has a default, so an instance can be built empty. Unset numbers read 0, text
 * reads empty, and the download info stays null.
 */
data class TaskBookBean(
    var BookId: Int = 0,
    var BookName: String = "",
    var BookletTxt: String = "",
    var PressId: Int = 0,
    var PressName: String = "",
    var GradeName: String = "",
    var GradeId: Int = 0,
    var BookIconUrl: String = "",
    var DoneWordCount: Int = 0,
    var UnWordCount: Int = 0,
    var BookWordCount: Int = 0,
    var LearnType: Int = 0,
    var DayWordCount: Int = 0,
    var BizType: Int = 0,
    var FontColor: String = "",
    var WordCardCoverTxt: String = "",
    var IsAuto: Int = 0,
    var PlayCount: Int = 0,
    var Example: Int = 0,
    var Synonym: Int = 0,
    var Phrase: Int = 0,
    var IsNaturalSpell: Int = 0,


    var taskBookDownLoadUrlBean: TaskBookDownLoadUrlBean? = null,

    var localBookFilePath: String = ""
)
