/*
 * Top-level mutable lists of subject and task labels, shared process-wide.
 */
package com.youdao.aladdin.schedule.bean

var subjectConfig = mutableListOf("语文", "数学", "英语")
var taskConfig = mutableListOf("预习", "练习册", "背诵", "作文", "复习", "朗读", "口算")
