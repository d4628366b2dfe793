/*
 * Callbacks a presenter uses to report download progress and its outcome, show messages and hand
 * over the downloaded file for display.
 */
package com.youdao.hardware.common.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

import java.io.File

interface PdfDownloadView : IMvpView {

    fun downloadProgress(progress: Int)

    fun downloadSuccess()

    fun downloadFailed()

    fun showToast(msg: String)

    fun showPdf(file: File)
}
