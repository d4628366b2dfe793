/*
 * Callbacks for showing a label list (possibly null), reporting modify success and showing toast
 * text.
 */
package com.youdao.aladdin.notebook.view

import com.youdao.aladdin.notebook.model.bean.LabelBean
import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface NotebookEditView: IMvpView {
    fun refreshView(labelList: MutableList<LabelBean>?)

    fun modifySuccess()

    fun showToast(msg: String)
}
