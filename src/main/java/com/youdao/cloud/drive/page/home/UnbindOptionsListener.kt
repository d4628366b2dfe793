/*
 * Handles the choices in the home settings bottom dialog, and each choice logs its own analytics
 * event through the bridge. Unbind then opens the confirm dialog given to the constructor, and
 * instructions opens a web page with the guide URL. Share history opens its activity, while cancel
 * only logs.
 */
package com.youdao.cloud.drive.page.home

import android.os.Bundle

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.net.consts.HttpConst
import com.youdao.cloud.drive.page.share.CloudDriveShareHistoryActivity
import com.youdao.cloud.drive.page.web.CloudDriveWebActivity
import com.youdao.cloud.drive.widget.CloudDriveBottomDialog
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog

class UnbindOptionsListener(private val dialog: CloudDriveCenterDialog, private val fragment: CloudDriveHomeFragment) : CloudDriveBottomDialog.BottomDialogClickListener {

    override fun onUnBind() {
        CloudDriveBridge.bridge().doActionEvent("cloud_set_popup_unbind_click")
        // The dialog is shown on the fragment's child fragment manager, so its lifetime follows
        // the fragment.
        dialog.show(fragment.childFragmentManager)
    }

    override fun onInstructions() {
        CloudDriveBridge.bridge().doActionEvent("cloud_set_popup_guide_click")
        val bundle = Bundle()
        bundle.putString("web_title_key", "有道云盘使用指南")
        // The URL is taken from HttpConst on each click.
        bundle.putString("web_url_key", HttpConst.getGuideUrl())
        CloudDriveWebActivity.start(fragment.activity, bundle)
    }

    override fun onCancel() {
        CloudDriveBridge.bridge().doActionEvent("cloud_set_popup_unbind_cancel_click")
    }

    override fun onShareHistory() {
        CloudDriveBridge.bridge().doActionEvent("cloud_set_popup_my_share_click")
        CloudDriveShareHistoryActivity.startActivity(fragment.activity)
    }
}
