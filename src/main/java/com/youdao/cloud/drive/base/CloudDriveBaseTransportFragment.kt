/*
 * Base for transfer-list fragments that adds a storage-full notice and a mobile-data prompt, both
 * hosted in this fragment's child fragment manager. Subclasses supply bind() and isEmpty().
 * Confirming the mobile-data prompt stores the allow-mobile-data flag and clears the pause-all
 * flag in default MMKV, then calls the caller's Callback. isUseMobileTraffic reads network state
 * through the application context, so it works whether or not the fragment is attached.
 */
package com.youdao.cloud.drive.base

import androidx.viewbinding.ViewBinding

import com.tencent.mmkv.MMKV
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.widget.CloudDriveCenterDialog

abstract class CloudDriveBaseTransportFragment<T: ViewBinding> : CloudDriveBaseFragment<T>() {
    /**
     * Subclasses report whether their list holds items; the return type allows null.
     */
    abstract fun isEmpty(): Boolean?

    protected fun showMemoryDialog() {
        // When the fragment is not attached, its child fragment manager cannot show a dialog, so
        // the call returns silently.
        if (!isAdded) return
        val fragment = CloudDriveCenterDialog.newInstance()
        fragment.setTitle(AppContext.context().getString(R.string.cloud_drive_desk_size_tip_title))
        fragment.setContent(AppContext.context().getString(R.string.cloud_drive_desk_size_content))
        fragment.setCancelText("")
        fragment.setConfirmText(AppContext.context()
            .getString(R.string.cloud_drive_desk_size_confirm))
        fragment.setShowSingleButton(true)
        fragment.bindListener(object : CloudDriveCenterDialog.CenterDialogClickListener {
            override fun onConfirm() {

            }

            override fun onCancel() {

            }

        })
        // Using childFragmentManager ties the dialog's lifetime to this fragment rather than to
        // the activity.
        fragment.show(childFragmentManager)
    }

    protected fun showMobileTrafficDialog(callback: Callback) {
        if (!isAdded) return
        // Each call builds a new dialog and keeps no reference to it, unlike the activity base,
        // which dismisses its previous prompt.
        val fragment = CloudDriveCenterDialog.newInstance()
        fragment.setTitle(AppContext.context().getString(R.string.cloud_drive_download_tip_title))
        fragment.setContent(AppContext.context().getString(R.string.cloud_drive_download_tip_content))
        fragment.setCancelText(AppContext.context()
            .getString(R.string.cloud_drive_download_tip_cancel))
        fragment.setConfirmText(AppContext.context()
            .getString(R.string.cloud_drive_download_tip_confirm))
        fragment.bindListener(object : CloudDriveCenterDialog.CenterDialogClickListener {
            override fun onConfirm() {
                // The same keys as the activity base are written, so consent given on either
                // screen is seen by both.
                MMKV.defaultMMKV()?.encode("global_mobile_traffic_key", true)
                MMKV.defaultMMKV()?.encode("is_pause_all_key", false)
                callback.confirm()
            }

            // Cancelling leaves the stored flags unchanged and does not call the callback.
            override fun onCancel() {

            }
        })
        fragment.show(childFragmentManager)
    }

    interface Callback {
        fun confirm()
    }


    protected fun isUseMobileTraffic() = NetworkUtils.isNetworkAvailable(AppContext.context()) && !NetworkUtils.isConnectWifi(AppContext.context())
}
