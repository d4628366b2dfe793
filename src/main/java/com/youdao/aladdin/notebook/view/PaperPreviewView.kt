/*
 * Screen callbacks for paper fetch results, download progress as a whole percent, download failure
 * or success, the saved PDF, and question deletion.
 */
package com.youdao.aladdin.notebook.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

import java.io.File

interface PaperPreviewView: IMvpView {
    fun downloadFailed()

    fun showToast(msg: String)

    fun paperSuccess()

    fun paperFailed()

    fun downloadProgress(progress: Int)

    fun downloadSuccess()

    fun showPdf(file: File)

    fun delQuestionSuccess()
}
