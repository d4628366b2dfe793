/*
 * Handles the home menu dialog's entries for creating a folder and for uploading local, shared or
 * Baidu files. Each handler opens the matching dialog or activity with the fragment's current
 * column key or a fixed bundle. A local upload first requests storage permissions and continues in
 * UploadPermissionListener. The Baidu entry checks the network, then clears any selection, and
 * only then picks a screen by a stored bind flag.
 */
package com.youdao.cloud.drive.page.home

import android.os.Bundle
import android.widget.Toast

import com.tencent.mmkv.MMKV
import com.youdao.apisupport.PermissionUtil
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.page.baidu.CloudDriveBaiduActivity
import com.youdao.cloud.drive.page.baidu.CloudDriveBindBaiduActivity
import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog
import com.youdao.cloud.drive.widget.CloudDriveHomeMenuDialog

class HomeMenuListener(private val fragment: CloudDriveHomeFragment) : CloudDriveHomeMenuDialog.CloudDriveMenuListener {

    override fun onClickCreateFolder() {
        // The placeholder key "defaultColumnKey" becomes null in the config; any other key is
        // passed as is.
        CloudDriveCenterInputDialog()
                .setCreateFolderConfig(CloudDriveCenterInputDialog.CreateFolderConfig(fragment.currentColumnKey.takeIf { it != "defaultColumnKey" }, CreateFolderSuccessListener(fragment)))
                .setActionType(CloudDriveCenterInputDialog.ActionType.TYPE_CREATE_FOLDER)
                .show(fragment.childFragmentManager)
    }

    override fun onClickUploadLocalFile() {
        // Request code 0; the grant or denial is handled by UploadPermissionListener.
        PermissionUtil.checkPermissionGranted(fragment.activity, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), 0, UploadPermissionListener(fragment))
    }

    override fun onClickUploadShareFile() {
        CloudDriveCenterInputDialog()
                .setActionType(CloudDriveCenterInputDialog.ActionType.TYPE_FILE_SHARE)
                .show(fragment.childFragmentManager)
    }

    override fun onClickUploadBaiduFile() {
        // Without a network the handler stops here with a toast, before touching the selection.
        if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
            Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show()
            return
        }
        // While items are selected, the menu only clears the selection
        val selectData = fragment.mAdapter?.getSelectData()
        if (fragment.mAdapter != null && selectData != null && selectData.isNotEmpty()) {
            fragment.mAdapter?.selectAllData(false)
            return
        }
        // A missing MMKV instance or an absent key reads as not bound, so the bind screen opens.
        val bind = MMKV.defaultMMKV()?.decodeBool("bind_baidu_key") == true
        if (bind) {
            val bundle = Bundle()
            // Browsing starts at the Baidu root path "/".
            bundle.putString("parent_path_key", "/")
            bundle.putString("titleKey", "百度网盘")
            CloudDriveBaiduActivity.start(fragment.activity, bundle)
        } else {
            CloudDriveBindBaiduActivity.start(fragment.activity)
        }
    }
}
