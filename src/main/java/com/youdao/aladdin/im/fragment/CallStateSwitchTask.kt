/*
 * A TimerTask that flips the fragment's call state, redraws it, closes the loading dialog, clears
 * the fragment's timer reference and shows a failure toast.
 */
package com.youdao.aladdin.im.fragment

import com.youdao.luna.businessbase.utils.ToastUtils

import java.util.TimerTask

class CallStateSwitchTask(private val fragment: VideoCallFragment, private val callState: Int) : TimerTask() {

    // No confirmation arrived in time: restore the previous call state
    override fun run() {
        // Example: callState 1 becomes 2, and any other value, such as 2, becomes 1.
        if (callState == 1) {
            fragment.currCallState = 2
        } else {
            fragment.currCallState = 1
        }
        fragment.switchCallStateUI4Panda()

        fragment.callStateSwitchLoading?.dismiss()
        fragment.switchCallStateTimer4Panda = null

        ToastUtils.show(fragment.activity, "切换失败")
    }
}
