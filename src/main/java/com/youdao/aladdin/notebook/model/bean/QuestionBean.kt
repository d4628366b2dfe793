package com.youdao.aladdin.notebook.model.bean

/**
 * @description: 题目对象
 **/
data class QuestionBean(val qcollectQuesId: String,
                        val subject: String,
                        val eraseAnswerImageUrl: String,
                        val binaryImageUrl: String,
                        val cutImageUrl: String,
                        val labels: List<LabelBean>,
                        val remark: String,
                        val createTime: String,
                        val wrong: Boolean
)
