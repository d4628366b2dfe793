/*
 * View contract that receives download progress updates and a completion signal.
 */
package com.youdao.aladdin.im.view

import com.youdao.luna.appbase.ui.mvp.contract.IMvpView

interface VideoPlayerView : IMvpView {
    fun downloadProgress(progress: Int)
    fun downloadComplete()
}
