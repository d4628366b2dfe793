package com.youdao.pandabook.model

/**
 * 书本详情数据，只有子标题
 */
data class BookDetailSubtitleData(
        val subtitle: String? = null
)
