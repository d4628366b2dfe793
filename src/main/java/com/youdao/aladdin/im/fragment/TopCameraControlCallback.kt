/*
 * Handles the result of sending the control message for camera 2. On success it logs, and it shows
 * a SwitchAladdinCameraDialog(2) tagged "top" only when versionName is null or empty. On failure
 * or exception it shows the ala_text_switch_aladdin string as a toast.
 */
package com.youdao.aladdin.im.fragment

import com.netease.nimlib.sdk.RequestCallback
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.activity.VideoAndAudioActivity
import com.youdao.aladdin.im.widget.SwitchAladdinCameraDialog
import com.youdao.log.YdLog
import com.youdao.luna.businessbase.utils.ToastUtils

class TopCameraControlCallback(val fragment: VideoCallFragment) : RequestCallback<Void> {
    override fun onSuccess(p0: Void?) {
        YdLog.d(fragment.TAG, "sendCameraControlMessage 2")
        if (fragment.versionName.isNullOrEmpty()) {
            val dialog = SwitchAladdinCameraDialog(2)
            // The cast needs the fragment's host to be a VideoAndAudioActivity, or it throws
            // ClassCastException.
            dialog.show((fragment.activity as VideoAndAudioActivity).supportFragmentManager, "top")
        }
    }

    override fun onFailed(p0: Int) {
        ToastUtils.show(fragment.activity, fragment.resources.getString(R.string.ala_text_switch_aladdin))
    }

    override fun onException(p0: Throwable?) {
        ToastUtils.show(fragment.activity, fragment.resources.getString(R.string.ala_text_switch_aladdin))
    }

}
