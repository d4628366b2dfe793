package com.youdao.wordcard.sdk.bean

/**
 * Every property has a default, so a no-argument constructor exists. equals and hashCode compare
 * every field, including the mutable localBookFilePath and taskBookDownLoadUrlBean, so changing
 * either one after adding the bean to a hash set or map breaks lookup.
 */
data class TaskBookBean(
    var BookId: Int = 0,
    var BookName: String = "",
    var BookletTxt: String = "",
    var PressId: Int = 0,
    var PressName: String = "",//出版社
    var GradeName: String = "",
    var GradeId: Int = 0,
    var BookIconUrl: String = "",
    var DoneWordCount: Int = 0,
    var UnWordCount: Int = 0,//未学习单词数
    var BookWordCount: Int = 0,//总单词数
    var LearnType: Int = 0,
    /**
     * 默认0 每天多少个单词
     *
     * @var int
     */
    var DayWordCount: Int = 0,
    /**
     * 业务类型
     *
     * @var int
     */

    var BizType: Int = 0,
    /**
     * 单词颜色
     *
     * @var string
     */
    var FontColor: String = "",
    /**
     * 封面文字
     *
     * @var string
     */
    var WordCardCoverTxt: String = "",
    /**
     * @var int 是否自动
     */
    var IsAuto: Int = 0,
    var PlayCount: Int = 0,//自动播放word的次数
    var Example: Int = 0, // 例句的次数
    var Synonym: Int = 0, // 同义词的次数
    var Phrase: Int = 0, // 常用词组
    var IsNaturalSpell: Int = 0,//自然拼读
    var taskBookDownLoadUrlBean: TaskBookDownLoadUrlBean? = null,
    var localBookFilePath: String = ""
)
