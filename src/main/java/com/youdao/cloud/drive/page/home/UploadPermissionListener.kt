/*
 * Receives the result of the storage permission request made for local uploads. On grant it opens
 * the upload screen for the fragment's current column. A temporary or a permanent denial both show
 * the same storage-permission toast.
 */
package com.youdao.cloud.drive.page.home

import com.youdao.apisupport.IPermissions
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.page.upload.LocalFileUploadActivity

class UploadPermissionListener(private val fragment: CloudDriveHomeFragment) : IPermissions.OnPermissionCallback {

    override fun onGranted(permissionContext: IPermissions.IPermissionContext?, i: Int) {
        // The column key is read at grant time, so it reflects the folder open when the result
        // arrives.
        LocalFileUploadActivity.startActivity(fragment.activity, fragment.currentColumnKey)
    }

    override fun onDenyTemp(permissionContext: IPermissions.IPermissionContext?, i: Int) {
        // fragment.getString throws if the fragment is detached when the result arrives.
        ToastUtils.show(AppContext.context(), fragment.getString(R.string.cloud_drive_tip_permission_need_storage))
    }

    override fun onDenyPermanent(permissionContext: IPermissions.IPermissionContext?, i: Int) {
        ToastUtils.show(AppContext.context(), fragment.getString(R.string.cloud_drive_tip_permission_need_storage))
    }
}
