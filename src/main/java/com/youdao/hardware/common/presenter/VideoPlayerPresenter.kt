/*
 * Binds a VideoPlayerView to the base Presenter and adds no behavior of its own.
 */
package com.youdao.hardware.common.presenter

import com.youdao.hardware.common.view.VideoPlayerView
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

class VideoPlayerPresenter(mvpView: VideoPlayerView) :
        Presenter<VideoPlayerView>(mvpView) {

}
