/*
 * Routes timed messages for the video-call fragment by matching msg.what against its codes:
 * call-time updates, icon hiding, and retries for screenshots and for returning from share. Retry
 * counters live on the fragment and are checked against its retrySumCount.
 */
package com.youdao.aladdin.im.fragment

import android.os.Handler
import android.os.Message

import com.youdao.log.YdLog
import com.youdao.luna.businessbase.utils.ToastUtils

class TimeHandler(val fragment: VideoCallFragment) : Handler() {

    /**
     * Because dispatchMessage is overridden, posted Runnables are not run and handleMessage is
     * never called.
     */
    override fun dispatchMessage(msg: Message) {
        when (msg.what) {
            fragment.what -> {
                fragment.updateCallTime()
            }
            fragment.hideIconWhat -> {
                fragment.showIcon = false
                fragment.hideIcon()
            }
            fragment.screenshotWhat -> {
                // Example: with retrySumCount 3 and a count starting at 0, two messages retry
                // screenShotForPanda. The third resets the count, hides loading, re-enables the
                // button and toasts failure.
                fragment.currentRetryCount++
                YdLog.d(fragment.TAG, "screenshot retry count ${fragment.currentRetryCount}")
                if (fragment.currentRetryCount < fragment.retrySumCount) {
                    fragment.screenShotForPanda()
                } else {
                    fragment.currentRetryCount = 0
                    fragment.hideLoading()
                    fragment.binding.hwLayoutOperatePanda.pandaTvScreenShot.isEnabled = true
                    ToastUtils.show(fragment.activity, "截图失败")
                }
            }
            fragment.returnShareWhat -> {
                fragment.currentReturnRetryCount++
                if (fragment.currentReturnRetryCount < fragment.retrySumCount) {
                    // Below retrySumCount each message calls returnTutoringState again; after
                    // that, a toast is shown instead.
                    fragment.returnTutoringState()
                } else {
                    fragment.currentReturnRetryCount++
                    ToastUtils.show(fragment.activity, "pad 退出编辑失败")
                }
            }
        }
    }
}
