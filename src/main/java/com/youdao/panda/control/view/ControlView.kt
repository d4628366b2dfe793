/*
 * Callbacks for the control screen that refresh the download, usage-time and error-reminder
 * sections, show the control list, hide everything, and report errors or messages.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView
import com.youdao.panda.control.model.bean.SceneData

interface ControlView : IMvpView {

    fun refreshDownloadDescribe(status: Int)

    fun refreshUsageTimeView(sceneData: SceneData)

    fun showControlList(list: List<String>)

    fun refreshErrorRemindView(status: Int)

    fun hideAllView()

    fun showErrorToast()

    fun hideLoadingView()

    fun showToast(msg: String)
}
