/*
 * View contract a presenter calls to report a sent message, refresh the title, hide loading and
 * scroll.
 */
package com.youdao.aladdin.im.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface ChatView : IMvpView {
    fun onSendMsg()
    fun refreshTitle()
    fun hideLoadingView()
    fun scrollToBottom()
    fun scrollToPosition(position: Int)
}
