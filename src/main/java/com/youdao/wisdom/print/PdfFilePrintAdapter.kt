/*
 * Prints a PDF file by turning each of its pages into a bitmap during layout, then drawing those
 * bitmaps scaled to A4 width into a new PrintedPdfDocument during write. onWrite depends on the
 * document, bitmaps and totalPages that onLayout prepares, so each write needs a layout before it.
 * onWrite closes and clears the document when it is cancelled and after writing.
 */
package com.youdao.wisdom.print

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfDocument.PageInfo
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class PdfFilePrintAdapter(ctx: Context, path: String) : PrintDocumentAdapter() {

    companion object {
        /**
         * A4 sizes are given in thousandths of an inch, so multiplying by 72 and dividing by 1000
         * gives PDF points.
         */
        private const val POINTS_IN_INCH = 72
        private const val MILS_PER_INCH = 1000
    }

    private val context = ctx
    private val mList = ArrayList<Bitmap>()
    /**
     * Starts at 1 and is replaced by the source page count only when the renderer reports pages;
     * if opening or rendering throws, it keeps its earlier value.
     */
    var totalPages = 1;
    var pageHeight = 0
    var pageWidth = 0
    var mPdfDocument: PdfDocument? = null
    var pdfPath = path

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        metadata: Bundle?
    ) {
        mPdfDocument = PrintedPdfDocument(context, newAttributes!!)
        // Integer arithmetic truncates: 11690 mils gives 841 points here, and 8270 mils gives 595
        // points below.
        pageHeight =
            PrintAttributes.MediaSize.ISO_A4.heightMils * POINTS_IN_INCH / MILS_PER_INCH
        pageWidth =
            PrintAttributes.MediaSize.ISO_A4.widthMils * POINTS_IN_INCH / MILS_PER_INCH
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        //获取pdf
        val file = File(pdfPath)
        try {
            var fileDescriptor: ParcelFileDescriptor? = null
            fileDescriptor = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            var renderer: PdfRenderer? = null
            var page: PdfRenderer.Page? = null
            renderer = if (fileDescriptor != null) PdfRenderer(fileDescriptor) else null
            mList.clear()
            if (renderer!!.pageCount > 0) {
                totalPages = renderer.pageCount
                // The previous page is closed before the next one opens, because PdfRenderer
                // allows only one open page at a time.
                for (i in 0 until renderer.pageCount) {
                    if (page != null) {
                        page.close()
                    }
                    page = renderer.openPage(i)
                    // The bitmap is twice the page's point size in each direction, e.g. a 595 by
                    // 842 page becomes 1190 by 1684 pixels.
                    val bitmap = Bitmap.createBitmap(
                        page.width * 2,
                        page.height * 2,
                        Bitmap.Config.ARGB_8888
                    )
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    mList.add(bitmap)
                }
            }
            page?.close()
            fileDescriptor?.close()
            renderer.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (totalPages > 0) {
            val fileName = file.name ?: PrintManager.PRINT_DOCUMENT_NAME
            val builder = PrintDocumentInfo.Builder(fileName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(totalPages)
            val info = builder.build()
            callback.onLayoutFinished(info, true)
        } else {
            callback.onLayoutFailed("Page count is zero.")
        }
    }

    override fun onWrite(
        pageRanges: Array<out PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        // Each selected page gets a new A4 page in the output, numbered with its source index.
        for (i in 0 until totalPages) {
            if (pageInRange(pageRanges, i)) {
                val newPage = PageInfo.Builder(pageWidth, pageHeight, i).create()
                val page = mPdfDocument!!.startPage(newPage)
                // Cancellation is checked after startPage, so the document is closed with that
                // page still open and nothing is written.
                if (cancellationSignal.isCanceled) {
                    callback.onWriteCancelled()
                    mPdfDocument!!.close()
                    mPdfDocument = null
                    return
                }
                drawPage(page, i)
                mPdfDocument!!.finishPage(page)
            }
        }
        // The finally block closes and clears the document whether or not writing succeeds, so a
        // second onWrite needs a new layout first.
        try {
            mPdfDocument!!.writeTo(FileOutputStream(destination.fileDescriptor))
        } catch (e: IOException) {
            callback.onWriteFailed(e.toString())
            return
        } finally {
            mPdfDocument!!.close()
            mPdfDocument = null
        }
        callback.onWriteFinished(pageRanges)
    }

    /**
     * 判断某页是否打印
     */
    private fun pageInRange(pageRanges: Array<out PageRange?>?, page: Int): Boolean {
        // A null or empty range list selects no page, so nothing is drawn.
        if (pageRanges == null || pageRanges.isEmpty()) return false
        for (i in pageRanges) {
            // Bounds are inclusive: a range from 2 to 4 selects indexes 2, 3 and 4. A null entry
            // counts as 0 to 0, which matches only the first page.
            if (page >= (i?.start?:0) && page <= (i?.end?:0)) return true
        }
        return false
    }

    /**
     * 绘制指定页
     * @param page PdfDocument.Page
     * @param pagenumber 第几页
     */
    private fun drawPage(page: PdfDocument.Page, pagenumber: Int) {
        // A page index with no bitmap is left blank, as when rendering failed and totalPages
        // stayed at 1.
        if (pagenumber >= mList.size) {
            return
        }
        val canvas: Canvas = page.canvas
        val paint = Paint()
        val bitmap = mList[pagenumber]
        // One scale factor fits the bitmap's width to the A4 width, e.g. 595 / 1190 = 0.5. Height
        // shrinks by the same factor, so content below 841 points falls off the page.
        val scale = pageWidth.toFloat() / bitmap.width
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        canvas.drawBitmap(bitmap, matrix, paint)
    }

}
