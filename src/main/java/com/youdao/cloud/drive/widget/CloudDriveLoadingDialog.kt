/*
 * Declares a loading dialog that inflates its layout and gives BaseDialogFragment the SimpleDialog
 * style, the platform's standard dialog animation and bottom gravity, with no observers to set up.
 */
package com.youdao.cloud.drive.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveLayoutLoadingBinding
import com.youdao.cloud.drive.widget.base.BaseDialogFragment

class CloudDriveLoadingDialog : BaseDialogFragment<CloudDriveLayoutLoadingBinding>() {

    override fun bind(inflater: LayoutInflater, container: ViewGroup?) =
        CloudDriveLayoutLoadingBinding.inflate(inflater, container, false)

    override fun initObserver() {
    }

    override fun getStyle(): Int {
        return R.style.CloudDrive_SimpleDialog
    }

    override fun getAnimation(): Int {
        return android.R.style.Animation_Dialog
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
