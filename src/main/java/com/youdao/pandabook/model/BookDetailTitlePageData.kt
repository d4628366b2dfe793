/*
 * Holds one title page entry, an optional image id and a mutable selection flag.
 */
package com.youdao.pandabook.model

data class BookDetailTitlePageData(
    val bookTitlePage: String? = null,
    val bookTitlePagePackageImgId: Long? = null,
    var isSelected: Boolean = false
)
