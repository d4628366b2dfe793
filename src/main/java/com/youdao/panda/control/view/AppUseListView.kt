/*
 * Callbacks for an app-usage list screen that report an app count and switch between loading,
 * empty and error states.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface AppUseListView : IMvpView {

    fun refreshView(appCount: Int)

    fun showLoadingView()

    fun showErrorToast()

    fun hideEmptyView()

    fun hideLoadingView()

    fun showEmptyView()
}
