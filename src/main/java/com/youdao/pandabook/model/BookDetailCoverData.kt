/*
 * Cover image of a book detail, with a mutable selection flag.
 */
package com.youdao.pandabook.model

data class BookDetailCoverData(
    val bookCover: String? = null,
    val bookCoverPackageImgId: Long? = null,
    var isSelected: Boolean = false
)
