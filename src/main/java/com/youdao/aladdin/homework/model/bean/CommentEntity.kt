/*
 * Holds one comment's text, tied to an integer content id and comment type.
 */
package com.youdao.aladdin.homework.model.bean

data class CommentEntity(
        val hwContentId:Int,
        val hwCommentType:Int,
        val comment: String
)
