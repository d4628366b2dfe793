/*
 * Pairs a childYid string with the list of CommentEntity values it groups.
 */
package com.youdao.aladdin.homework.model.bean

data class CommentData(
        val childYid: String,
        val comment: List<CommentEntity>
)
