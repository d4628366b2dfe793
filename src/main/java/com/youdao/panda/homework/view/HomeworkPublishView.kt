/*
 * MVP view contract for composing and sending homework: refresh hooks for media, audio, timer,
 * text and send state, pickers that take a max count or MultiMediaType, and loading and result
 * feedback.
 */
package com.youdao.panda.homework.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView
import com.youdao.panda.homework.model.bean.MultiMediaType

interface HomeworkPublishView : IMvpView {

    fun operateSuccess()

    fun operateFailed()

    fun refreshMediaView()

    fun refreshAudioView()

    fun showRecordView()

    fun refreshTimeView()

    fun refreshText(content: String?)

    fun refreshSendView()

    fun refreshAllView()

    fun showErrorToast()

    fun selectPicture(max: Int)

    fun selectVideo()

    fun openAlbum(max: Int, type: MultiMediaType)

    fun showLoadingView()

    fun hideLoadingView()
}
