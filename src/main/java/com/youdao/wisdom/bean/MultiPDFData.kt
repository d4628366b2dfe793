/*
 * Tracks a PDF item's path, status, error text and progress, starting at 0 of 100.
 */
package com.youdao.wisdom.bean

import com.youdao.wisdom.services.bean.PdfResult

data class MultiPDFData(
    val id: Int,
    val pdfData: PdfResult.Data,
    val filePath: String,
    var curStatus: Int = 1,
    var errorMsg: String? = null,
    var maxProgress: Int = 100,
    var curProgress: Int = 0,
)
