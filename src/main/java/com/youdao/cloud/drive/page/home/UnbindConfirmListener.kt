/*
 * On confirming the unbind dialog, logs an analytics event and asks the home fragment to sign out
 * of Baidu; cancelling does nothing.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog

class UnbindConfirmListener(private val fragment: CloudDriveHomeFragment) : CloudDriveCenterDialog.CenterDialogClickListener {

    override fun onConfirm() {
        CloudDriveBridge.bridge().doActionEvent("cloud_set_popup_unbind_conform_click")
        fragment.loginOutBaidu()
    }

    override fun onCancel() {
    }
}
