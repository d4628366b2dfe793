/*
 * MVP view contract for the homework list: refresh completion, empty-state toggling and toasts.
 */
package com.youdao.panda.homework.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface HomeworkListView : IMvpView {

    fun refreshFinish()

    fun showEmptyView()

    fun hideEmptyView()

    fun showToast(msg: String)
}
