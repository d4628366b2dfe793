/*
 * Callbacks through which a presenter shows an image, an erased-answer url, toast text and modify
 * success.
 */
package com.youdao.aladdin.notebook.view

import android.graphics.Bitmap

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface CleanAnswerView: IMvpView {
    fun refreshImage(bitmap: Bitmap?)

    fun refreshEraseAnswer(url: String)

    fun showToast(msg: String)

    fun modifySuccess()
}
