/*
 * Binds a LongUseView to the base Presenter and adds no members of its own.
 */
package com.youdao.panda.control.presenter

import com.youdao.luna.appbase.ui.mvp.contract.Presenter
import com.youdao.panda.control.view.LongUseView

class LongUsePresenter(mvpView: LongUseView) : Presenter<LongUseView>(mvpView) {

}
