/*
 * Declares an empty view contract that only extends IMvpView.
 */
package com.youdao.aladdin.im.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface CameraView : IMvpView {
}
