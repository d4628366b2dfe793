/*
 * Reloads the home fragment's list with true after the input dialog reports a renamed folder.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog

class FolderRenameSuccessListener(private val fragment: CloudDriveHomeFragment) : CloudDriveCenterInputDialog.FolderRenameListener {

    override fun onSuccess(columnKey: String) {
        fragment.onRefreshData(true)
    }
}
