/*
 * Callbacks for a usage-time screen that show a ControlItem, report loading and errors, and submit
 * an apply.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView
import com.youdao.panda.control.model.bean.ControlItem

interface UsageTimeView : IMvpView {

    fun refreshView(controlInfo: ControlItem, needUpdateRemote: Boolean = true)

    fun loadingFinish()

    fun showErrorToast()

    fun showToast(msg: String)

    fun submitApply()

    fun showLoadingView()

    fun hideLoadingView()
}
