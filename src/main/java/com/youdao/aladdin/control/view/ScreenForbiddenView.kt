/*
 * Declares the callbacks a screen-forbidden presenter uses to push switch state, timing, reminder
 * dialogs and toasts into its view.
 */
package com.youdao.aladdin.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface ScreenForbiddenView : IMvpView {

    /**
     * 刷新屏蔽管理显示数据
     * @param isForbidden 点击屏蔽管理时状态
     */
    fun refreshForbidden(isForbidden: Boolean, isOpen: Boolean, openTime: String?, closeTime: String?)

    fun showRemindDialog(type: Int, forbiddenType: Int)

    fun showNetErrorToast()

    fun showToast(message: String)
}
