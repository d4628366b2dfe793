package com.youdao.pandabook.model

/**
 * 书本详情数据，只有标题
 */
data class BookDetailTitleData(
        val title: String? = null
)
