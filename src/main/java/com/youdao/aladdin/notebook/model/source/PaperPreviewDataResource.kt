/*
 * Declares paper preview operations for a child's notebook. It can fetch a test by paper name,
 * subject and question ids, download its PDF, and delete questions.
 */
package com.youdao.aladdin.notebook.model.source

import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.aladdin.notebook.model.bean.TestBean

import io.reactivex.Single

import java.io.File

interface PaperPreviewDataResource {
    /**
     * 获取试题列表
     */
    fun getTest(
        childYid: String,
        paperName: String,
        subject: String,
        quesIds: String
    ): Single<TestBean>

    /**
     * Returns nothing, so progress and completion reach the caller only through the given
     * listener.
     */
    fun downLoadPdf(
        url: String,
        file: File,
        pdfName: String,
        downloadListener3: DownloadListener3
    )

    /**
     * 删除试题
     */
    fun delQuestion(
        childYid: String,
        subject: String,
        quesIds: String
    ): Single<Boolean>
}
