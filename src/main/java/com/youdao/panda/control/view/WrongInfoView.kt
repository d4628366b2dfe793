/*
 * View contract that WrongInfoPresenter drives, calling refreshView with loaded ErrorMsgData or
 * showErrorToast when loading fails.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView
import com.youdao.panda.control.model.bean.ErrorMsgData

interface WrongInfoView : IMvpView {

    fun refreshView(errorMsgData: ErrorMsgData)

    fun showErrorToast()
}
