/*
 * Reloads the home fragment's list with true after the input dialog reports a renamed file.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog

class FileRenameSuccessListener(private val fragment: CloudDriveHomeFragment) : CloudDriveCenterInputDialog.FileRenameListener {


    override fun onSuccess(articleKey: String) {
        fragment.onRefreshData(true)
    }
}
