/*
 * Holds one comment with its ids, type and text; only date can be reassigned.
 */
package com.youdao.aladdin.homework.model.bean

data class HomeworkCommentBean(
        val hwCommentId: Int,
        val hwContentId: Int,
        val hwCommentType: Int,
        val comment: String,
        var date:String
)
