/*
 * Presenter for a CameraView that adds nothing to the base Presenter.
 */
package com.youdao.aladdin.im.presenter

import com.youdao.aladdin.im.view.CameraView
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

class CameraPresenter(mvpView: CameraView) : Presenter<CameraView>(mvpView) {
}
