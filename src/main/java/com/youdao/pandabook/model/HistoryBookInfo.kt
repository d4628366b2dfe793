/*
 * Every field is nullable, so readers must handle missing history values.
 */
package com.youdao.pandabook.model

data class HistoryBookInfo(
    val cover: String?,
    val recordTime: Long?,
    val textbookId: Int?,
    val versionInfo: String?
)
