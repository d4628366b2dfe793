/*
 * Empty view contract that extends IMvpView without adding any methods of its own.
 */
package com.youdao.hardware.common.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface CommonVideoPlayerView : IMvpView {
}
