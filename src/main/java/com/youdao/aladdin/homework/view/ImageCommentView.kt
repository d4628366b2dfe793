package com.youdao.aladdin.homework.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

/**
 * View contract that ImageCommentPresenter drives for paging, upload results, toasts and comment
 * submission.
 */
interface ImageCommentView : IMvpView {
    fun showPreviewView()
    fun showCommendView()

    fun showToast(msg: String)

    fun initPointGroup(size: Int)

    fun initIMGView(size: Int)

    /**
     * 点评成功
     * */
    fun commendSuccess()
}
