/*
 * Marker view interface for the long-use screen that declares no callbacks.
 */
package com.youdao.panda.control.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface LongUseView : IMvpView {

}
