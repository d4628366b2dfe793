/*
 * Reloads the home fragment's list once the input dialog reports a created folder.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.widget.CloudDriveCenterInputDialog

class CreateFolderSuccessListener(private val fragment: CloudDriveHomeFragment) : CloudDriveCenterInputDialog.CreateFolderListener {

    override fun onSuccess(column: CloudListResult.Column) {
        // The created column is unused; the reload passes false, while both rename listeners pass
        // true.
        fragment.onRefreshData(false)
    }
}
