package com.youdao.aladdin.notebook.model.bean

/**
 * @description: 学科对象
 **/
data class SubjectBean (val subject: Int,
                        val subjectName: String,
                        val backgroundImageUrl: String,
                        val count: Int,
                        val webUrl: String)
