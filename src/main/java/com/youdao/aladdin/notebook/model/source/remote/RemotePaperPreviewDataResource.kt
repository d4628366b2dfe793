/*
 * Implements paper preview over the network, as a singleton created on the first read of instance.
 * getTest and delQuestion go through NotebookApi from NetworkManager. getTest emits the response
 * data, and delQuestion emits whether the message equals "OK". downLoadPdf instead gives the URL
 * to an OkDownload task, which saves the file as pdfName under the given File and reports to the
 * caller's listener.
 */
package com.youdao.aladdin.notebook.model.source.remote

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.aladdin.notebook.api.NotebookApi
import com.youdao.aladdin.notebook.model.bean.TestBean
import com.youdao.aladdin.notebook.model.source.PaperPreviewDataResource
import com.youdao.luna.appbase.network.NetworkManager

import io.reactivex.Single

import java.io.File

class RemotePaperPreviewDataResource private constructor() : PaperPreviewDataResource {

    companion object {
        val instance: RemotePaperPreviewDataResource
            get() = PaperPreviewDateSourceHolder.INSTANCE
    }

    private object PaperPreviewDateSourceHolder {
        val INSTANCE = RemotePaperPreviewDataResource()
    }


    /**
     * 获取试题列表
     */
    override fun getTest(
        childYid: String,
        paperName: String,
        subject: String,
        quesIds: String
    ): Single<TestBean> =
        NetworkManager.instance.getApi(NotebookApi::class.java)
            .getTest(childYid, paperName, subject, quesIds).map { it.data }

    override fun downLoadPdf(
        url: String,
        file: File,
        pdfName: String,
        downloadListener3: DownloadListener3
    ) {
        // Progress callbacks are limited to at most one every 30 ms.
        // setPassIfAlreadyCompleted(false) makes the task download again even when a completed
        // file with this name already exists. enqueue starts the task asynchronously, so this
        // method returns before the download ends.
        DownloadTask.Builder(url, file)
            .setFilename(pdfName)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()
            .enqueue(downloadListener3)
    }

    /**
     * 删除试题
     */
    override fun delQuestion(
        childYid: String,
        subject: String,
        quesIds: String
    ): Single<Boolean> =
        NetworkManager.instance.getApi(NotebookApi::class.java)
            .deleteQuestion(childYid, subject, quesIds)
            .map { "OK" == it.msg }

}
