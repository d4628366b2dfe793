/*
 * Shows a bottom-sliding menu of four add actions and forwards the chosen one to a
 * CloudDriveMenuListener. Callers chain setMenuClickListener and setCurrentDeep before the view is
 * built, because initView reads currentDeep once to dim entries. Each entry click is throttled by
 * isFastClick and logs an event through CloudDriveBridge whose status is "0" for a dimmed entry
 * and "1" otherwise. A dimmed entry then shows a toast; any other entry calls the listener and
 * dismisses.
 */
package com.youdao.cloud.drive.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.databinding.CloudDriveDialogHomeMenuBinding
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.widget.base.BaseDialogFragment

class CloudDriveHomeMenuDialog : BaseDialogFragment<CloudDriveDialogHomeMenuBinding>() {

    private var listener: CloudDriveMenuListener? = null

    /**
     * Folder depth, defaulting to -1, which leaves every entry at full alpha. For example, 0 dims
     * only the share entry, while 4 dims both share and create.
     */
    private var currentDeep = -1

    override fun bind(inflater: LayoutInflater, container: ViewGroup?) =
        CloudDriveDialogHomeMenuBinding.inflate(inflater, container, false)

    override fun initView() {
        super.initView()
        // Tapping the root layout rather than an entry closes the menu without calling the
        // listener.
        binding?.root?.setOnClickListener {
            dismiss()
        }
        // Dimmed entries are treated as unavailable at the current folder depth
        if (currentDeep > -1){
            binding?.llUploadShareFile?.alpha = 0.5F
        }
        if (currentDeep > 3){
            binding?.llCreateFile?.alpha = 0.5F
        }

        binding?.llCreateFile?.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_add_popup_new_file_click","status",if (it.alpha < 1F) "0" else "1")
            // Alpha below 1 is the only gate, so a dimmed create entry shows a toast and keeps the
            // menu open.
            if (it.alpha < 1F){
                ToastUtils.show(AppContext.context(),getString(R.string.cloud_drive_un_accept_create_column))
                return@setOnClickListener
            }
            listener?.onClickCreateFolder()
            dismiss()
        }
        // initView never dims local or Baidu upload, so once past the fast-click check these call
        // the listener, if set, and dismiss.
        binding?.llUploadLocalFile?.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_add_popup_upload_click","status",if (it.alpha < 1F) "0" else "1")
            listener?.onClickUploadLocalFile()
            dismiss()
        }
        binding?.llUploadShareFile?.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_add_popup_resource_code_click","status",if (it.alpha < 1F) "0" else "1")
            if (it.alpha < 1F){
                ToastUtils.show(AppContext.context(),getString(R.string.cloud_drive_get_share_tip))
                return@setOnClickListener
            }
            listener?.onClickUploadShareFile()
            dismiss()
        }

        binding?.llUploadBaiduFile?.setOnClickListener {
            if (it.isFastClick()) return@setOnClickListener
            CloudDriveBridge.bridge().doActionEvent("cloud_page_add_popup_baidu_click","status",if (it.alpha < 1F) "0" else "1")
            listener?.onClickUploadBaiduFile()
            dismiss()
        }
    }

    override fun initObserver() {
    }

    /**
     * Returns this so the setters can be chained; with no listener set, entry clicks only log and
     * dismiss.
     */
    fun setMenuClickListener(listener: CloudDriveMenuListener) : CloudDriveHomeMenuDialog {
        this.listener = listener
        return this
    }

    /**
     * This changes dimming only if it is called before initView runs, since the alpha values are
     * set there once.
     */
    fun setCurrentDeep(deep : Int) : CloudDriveHomeMenuDialog {
        this.currentDeep = deep
        return this
    }

    override fun getAnimation(): Int {
        return R.style.CloudDrive_Animation_SlideBottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    interface CloudDriveMenuListener {
        fun onClickCreateFolder()
        fun onClickUploadLocalFile()
        fun onClickUploadShareFile()
        fun onClickUploadBaiduFile()
    }
}
