/*
 * Callbacks that report loading finished or show toast text.
 */
package com.youdao.aladdin.notebook.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface NotebookSubjectView: IMvpView {
    fun loadingFinish()

    fun showToast(msg: String)
}
