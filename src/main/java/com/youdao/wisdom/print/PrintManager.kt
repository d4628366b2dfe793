/*
 * Starts a system print job for a PDF on disk by giving the platform print service a
 * PdfFilePrintAdapter for that path, with colour mode requested.
 */
package com.youdao.wisdom.print

import android.content.Context
import android.print.PrintAttributes

/**
 *@description 打印管理
 **/
object PrintManager {
    const val PRINT_DOCUMENT_NAME = "Wisdom_Document_Print"
    const val PRINT_JOB_NAME = "wisdom Print"
    const val PDF_NAME = "wisdom_print_file.pdf"

    /**
     * 打印
     */
    fun print(context: Context, pdfFilePath: String) {
        // The platform class is fully qualified because this object is also named PrintManager.
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as android.print.PrintManager
        val builder = PrintAttributes.Builder()
        builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR)
        printManager.print(
            PRINT_JOB_NAME,
            PdfFilePrintAdapter(
                context,
                pdfFilePath
            ),
            builder.build())
    }
}
