/*
 * Fetches an exam paper's data for a child, downloads its PDF into a "paper" folder under the
 * app's external files directory, and reports each stage to the view. getTest loads the data on an
 * IO thread and handles the result on the main thread. On success it calls downloadPdf, whose
 * completion callback sets pdfFile. openPdf reads that field, so it does nothing until a download
 * has completed. getTest also logs a statistics event with a success flag of "1" or "0".
 */
package com.youdao.aladdin.notebook.presenter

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
import com.youdao.aladdin.notebook.model.bean.TestBean
import com.youdao.aladdin.notebook.model.source.PaperPreviewDataResource
import com.youdao.aladdin.notebook.view.PaperPreviewView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class PaperPreviewPresenter(
    mvpView: PaperPreviewView,
    private val dataSource: PaperPreviewDataResource
) :
    Presenter<PaperPreviewView>(mvpView) {

    /**
     * Stays null until a download completes, and each later completion replaces it.
     */
    private var pdfFile: File? = null

    fun getTest(
        context: Context,
        childId: String,
        paperName: String,
        subject: String,
        quesIds: String
    ) {
        // The work runs on the IO scheduler and the callbacks run on the main thread, so the view
        // is only touched from the UI thread.
        dataSource.getTest(childId, paperName, subject, quesIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                SingleObserver<TestBean> {
                override fun onSuccess(t: TestBean) {
                    val paperFilePath: String? = context.getExternalFilesDir(null)?.path
                    val file = File(paperFilePath + File.separator + "paper")
                    // mkdir creates only the last folder level and does nothing if the folder
                    // already exists.
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    // This signals that the paper data arrived. The PDF download starts afterwards
                    // and reports its own result through downloadSuccess or downloadFailed.
                    mvpView?.paperSuccess()
                    downloadPdf(t.pdfUrl, file = file, pdfName = t.pdfName)
                    StatisticsHelper.doShowStatistics(arrayOf("success", "1"), "topic_details_exam_preview_show")
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    // A failed fetch is shown through downloadFailed, the same callback a failed
                    // download uses.
                    mvpView?.downloadFailed()
                    StatisticsHelper.doShowStatistics(arrayOf("success", "0"), "topic_details_exam_preview_show")
                }
            })
    }

    /**
     * Only a successful delete reaches the view, because onError has an empty body.
     */
    fun deleteQuestion(childId: String, subject: String, quesIds: String) {
        dataSource.delQuestion(childId, subject, quesIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean> {
                override fun onSuccess(t: Boolean) {
                    mvpView?.delQuestionSuccess()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    fun downloadPdf(url: String, file: File, pdfName: String) {
        // Of the listener callbacks, only progress, canceled, error and completed forward anything
        // to the view.
        dataSource.downLoadPdf(url, file, pdfName, object : DownloadListener3() {
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // The offset is multiplied before dividing so the whole percent is kept, e.g. 512
                // of 2048 bytes gives 51200 / 2048 = 25.
                mvpView?.downloadProgress((currentOffset * 100 / totalLength).toInt())
            }

            override fun canceled(task: DownloadTask) {
                mvpView?.downloadFailed()
            }

            override fun error(task: DownloadTask, e: Exception) {
                mvpView?.downloadFailed()
            }

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun started(task: DownloadTask) {
            }

            override fun warn(task: DownloadTask) {
            }

            override fun completed(task: DownloadTask) {
                // The path is rebuilt from the folder and name passed in, which assumes the data
                // source saved the file there.
                pdfFile = File(file, pdfName)
                pdfFile?.let {
                    mvpView?.downloadSuccess()
                    mvpView?.showPdf(it)
                }
            }
        })
    }

    /**
     * On Android N and later this shares a content URI from FileProvider, using the authority
     * packageName + ".fileprovider", and grants read access. Earlier versions get a plain file
     * URI.
     */
    fun openPdf(context: Context) {
        pdfFile?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory("android.intent.category.DEFAULT")
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    it
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                uri = Uri.fromFile(it)
            }
            // NEW_TASK allows a non-Activity context to start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(uri, getFileDataType(it.absolutePath))
            context.startActivity(intent)
        }
    }

    /**
     * Takes the text after the last dot, lowercases it and looks it up in MimeTypeMap, e.g.
     * "Exam.PDF" → "pdf" → "application/pdf". With no dot the whole string is looked up. Empty
     * input returns "", and an unknown extension returns null.
     */
    fun getFileDataType(url: String): String? {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        var end = url.substring(
            url.lastIndexOf(".") + 1,
            url.length
        )
        end = end.lowercase()
        val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end)
        return type
    }
}
