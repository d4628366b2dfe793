/*
 * Holds homework flags, type and nullable content and commenter lists; only thumbUp is
 * reassignable.
 */
package com.youdao.aladdin.homework.model.bean

data class HomeworkDataBean(
    var thumbUp: Boolean,
    val comment: Boolean,
    val hwType: Int,
    val content: MutableList<HomeworkContentBean>?,
    val commenter: List<HomeworkCommenterBean>?
)
