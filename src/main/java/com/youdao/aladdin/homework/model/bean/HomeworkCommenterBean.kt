/*
 * Ties a creator's id and name to their comments, a list that may be null.
 */
package com.youdao.aladdin.homework.model.bean

data class HomeworkCommenterBean(
        val creatorId: String,
        val creator: String,
        val comment:List<HomeworkCommentBean>?
)
