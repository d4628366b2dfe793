/*
 * Pairs an integer content id with its URL string; both are read-only.
 */
package com.youdao.aladdin.homework.model.bean

data class HomeworkContentBean(
    val hwContentId: Int,
    val url: String
)
