/*
 * Backs the paper preview screen by fetching a test built from a paper name, subject and question
 * ids, downloading its PDF to a file and deleting questions, all handed to the remote source.
 * Unlike the other calls, the PDF download returns nothing and reports progress only through the
 * DownloadListener3 callbacks. A shared instance lives in the companion.
 */
package com.youdao.aladdin.notebook.model.source.repository

import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.aladdin.notebook.model.bean.TestBean
import com.youdao.aladdin.notebook.model.source.PaperPreviewDataResource
import com.youdao.aladdin.notebook.model.source.remote.RemotePaperPreviewDataResource

import io.reactivex.Single

import java.io.File

/**
 * 题目预览画面的Repository
 */
class PaperPreviewRepository private constructor(private val remotePaperPreviewDataResource: RemotePaperPreviewDataResource) :
    PaperPreviewDataResource {
    override fun getTest(
        childYid: String,
        paperName: String,
        subject: String,
        quesIds: String
    ): Single<TestBean> {
        return remotePaperPreviewDataResource.getTest(childYid, paperName, subject, quesIds)
    }

    override fun downLoadPdf(
        url: String,
        file: File,
        pdfName: String,
        downloadListener3: DownloadListener3
    ) {
        remotePaperPreviewDataResource.downLoadPdf(url, file, pdfName, downloadListener3)
    }

    override fun delQuestion(
        childYid: String,
        subject: String,
        quesIds: String
    ): Single<Boolean> {
        return remotePaperPreviewDataResource.delQuestion(childYid, subject, quesIds)
    }

    companion object {
        private lateinit var INSTANCE: PaperPreviewRepository

        /**
         * Follows the same lazy singleton rule: the first remote source passed is kept, and
         * arguments to later calls are ignored.
         */
        fun getInstance(remotePaperPreviewDataResource: RemotePaperPreviewDataResource) =
            if (this::INSTANCE.isInitialized) INSTANCE
            else {
                PaperPreviewRepository(remotePaperPreviewDataResource).also { INSTANCE = it }
            }
    }


}
