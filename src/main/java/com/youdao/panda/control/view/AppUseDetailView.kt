/*
 * Callbacks a presenter uses to drive an app-usage detail screen: showing data, reporting errors,
 * opening time-slot or duration pickers and enabling its button.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView
import com.youdao.panda.control.model.bean.AppUseData

interface AppUseDetailView : IMvpView {

    fun refreshView(appUseData: AppUseData)

    fun showErrorToast()

    fun showToast(msg: String)

    fun showTimeSlotSelectDialog(start: String,end: String, isModify: Boolean = false)

    fun showDurationSetDialog(type: Int, defaultTime: Int = 0)

    fun setButtonEnable()
}
