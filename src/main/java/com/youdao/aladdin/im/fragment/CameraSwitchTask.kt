/*
 * A TimerTask that reverts the fragment's camera flag, redraws the camera UI, closes the loading
 * dialog, clears its timer reference and toasts failure.
 */
package com.youdao.aladdin.im.fragment

import com.youdao.luna.businessbase.utils.ToastUtils

import java.util.TimerTask

import kotlin.jvm.internal.Ref

class CameraSwitchTask(private val fragment: VideoCallFragment, private val camera: Int) : TimerTask() {

    // No confirmation arrived in time: restore the previous camera
    override fun run() {
        // camera 1 sets frontCamera to false, and any other value sets it to true.
        fragment.frontCamera = camera != 1
        fragment.switchCameraUI4Panda()

        fragment.switchPandaCameraLoading?.dismiss()
        fragment.switchCameraTimer4Panda = null

        ToastUtils.show(fragment.activity, "切换失败")
    }
}
