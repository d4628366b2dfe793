/*
 * Downloads a PDF with OkDownload into a pdfFile folder under the app's external files directory
 * and reports progress, success and failure to a PdfDownloadView. A completed download stores the
 * file in pdfFile, which openPdf passes to an external viewer. openPdf does nothing until a
 * download has completed.
 */
package com.youdao.hardware.common.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.hardware.common.view.PdfDownloadView
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import java.io.File
import java.util.Locale

class PdfDownloadPresenter(mvpView: PdfDownloadView) : Presenter<PdfDownloadView>(mvpView) {

    private var pdfFile: File? = null

    fun downloadPdf(context: Context, url: String, pdfName: String) {
        val fileDir = File(context.getExternalFilesDir(null)?.path + File.separator + "pdfFile")
        // Clearing and recreating the folder removes any earlier PDF before the new one is
        // written.
        deleteFile(fileDir)
        fileDir.mkdir()
        // setPassIfAlreadyCompleted(false) forces a fresh download even if the same task finished
        // before. Progress callbacks arrive at most once every 30 ms.
        val task = DownloadTask.Builder(url, fileDir)
            .setFilename(pdfName)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()
        task.enqueue(object : DownloadListener3() {

            override fun started(task: DownloadTask) {
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // The percentage is computed in Long before narrowing to Int: 512 of 2048 bytes
                // gives 100 * 512 / 2048 = 25.
                mvpView?.downloadProgress((100 * currentOffset / totalLength).toInt())
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun completed(task: DownloadTask) {
                // pdfFile is stored before the view is notified, so openPdf already works when
                // showPdf runs.
                pdfFile = File(fileDir, pdfName)
                pdfFile?.let {
                    mvpView?.downloadSuccess()
                    mvpView?.showPdf(it)
                }
            }

            override fun canceled(task: DownloadTask) {
                mvpView?.downloadFailed()
            }

            override fun error(task: DownloadTask, e: Exception) {
                mvpView?.downloadFailed()
            }

            override fun warn(task: DownloadTask) {
            }
        })
    }

    fun openPdf(context: Context) {
        pdfFile?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(it)
            }
            // NEW_TASK is required when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(uri, getFileDataType(it.absolutePath))
            context.startActivity(intent)
        }
    }

    fun getFileDataType(url: String): String? {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // Takes the text after the last dot and lowercases it: /x/Report.PDF gives pdf. With no
        // dot, lastIndexOf returns -1, so the whole path is used, and an unknown extension yields
        // null.
        val fileName = url.substring(url.lastIndexOf(".") + 1, url.length).lowercase(Locale.getDefault())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName)
    }

    /**
     * Deletes recursively, removing children before their directory, because a directory that
     * still holds files cannot be deleted.
     */
    private fun deleteFile(file: File) {
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                file.listFiles().forEach {
                    deleteFile(it)
                }
            }
            file.delete()
        }
    }
}
