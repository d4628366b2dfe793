/*
 * View contract for the use-apply screen, which only receives ApplyData to display.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView
import com.youdao.panda.control.model.bean.ApplyData

interface UseApplyView : IMvpView {

    fun refreshView(applyData: ApplyData)
}
