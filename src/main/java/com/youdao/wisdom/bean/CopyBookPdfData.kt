/*
 * Describes one copybook PDF by title, link and file name, all nullable.
 */
package com.youdao.wisdom.bean

data class CopyBookPdfData(
    val title: String?,
    val url: String?,
    val pdfName: String?
)
