/*
 * Presenter for a SetupTutorialView that adds nothing to the base Presenter.
 */
package com.youdao.aladdin.im.presenter

import com.youdao.aladdin.im.view.SetupTutorialView
import com.youdao.luna.appbase.ui.mvp.contract.Presenter

class SetupTutorialPresenter(mvpView: SetupTutorialView) : Presenter<SetupTutorialView>(mvpView) {
}
