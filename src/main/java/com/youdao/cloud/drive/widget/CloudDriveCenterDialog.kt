/*
 * Shows a centered confirm/cancel dialog. The setters only store the title, content and button
 * labels, and initView copies them onto the inflated layout when the view is created, so they must
 * be set before the dialog is shown. Each button notifies the listener registered through
 * bindListener and then dismisses with state loss allowed. show(FragmentManager) first removes
 * this instance from the manager, then adds it under a fixed tag only when no fragment with that
 * tag is present, so a second copy does not stack on screen.
 */
package com.youdao.cloud.drive.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveLayoutCenterDialogBinding

class CloudDriveCenterDialog : DialogFragment() {

    companion object {
        fun newInstance(): CloudDriveCenterDialog {
            return CloudDriveCenterDialog()
        }
    }

    /**
     * Bound in onViewCreated; because it is lateinit, reading it before the view exists throws.
     */
    private lateinit var binding : CloudDriveLayoutCenterDialogBinding
    private var title: String? = null
    private var content: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    /**
     * When true, initView hides the cancel button and its divider line, leaving only the confirm
     * button.
     */
    private var isShowSingleButton = false

    fun setTitle(title: String?) { this.title = title }
    fun setContent(content: String?) { this.content = content }
    fun setCancelText(cancelText: String?) { this.cancelText = cancelText }
    fun setConfirmText(confirmText: String?) { this.confirmText = confirmText }
    fun setShowSingleButton(isShowSingleButton: Boolean) { this.isShowSingleButton = isShowSingleButton }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CloudDrive_Theme_Light_NoTitle_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(R.layout.cloud_drive_layout_center_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CloudDriveLayoutCenterDialogBinding.bind(requireView())
        initView()
        // The listener is optional, so with none bound the buttons just dismiss. Cancelling with
        // back or an outside touch dismisses without calling either listener method, since only
        // the two button handlers call it.
        binding.btnConfirm.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the window as large as the display in pixels, for example 1080 by 2340, with
        // centered gravity and the alpha window animation style.
        val dialog = dialog
        checkNotNull(dialog)
        val window = dialog.window
        checkNotNull(window)
        val attributes = window.attributes
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        attributes.width = width
        attributes.height = height
        attributes.gravity = Gravity.CENTER
        attributes.windowAnimations = R.style.CloudDrive_Animation_Alpha
        window.attributes = attributes
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private var listener: CenterDialogClickListener? = null
    fun bindListener(listener: CenterDialogClickListener) {
        this.listener = listener
    }

    private fun showSingleButton() {
        binding.btnCancel.visibility = View.GONE
        binding.vLine.visibility = View.GONE
    }

    private fun initView() {
        if (isShowSingleButton) {
            showSingleButton()
        }
        // A null value leaves whatever text the layout itself declares for that view.
        title?.let {
            binding.tvTitle.text = title
        }
        content?.let {
            binding.tvContent.text = content
        }
        cancelText?.let {
            binding.btnCancel.text = cancelText
        }
        confirmText?.let {
            binding.btnConfirm.text = confirmText
        }
    }

    public fun show(manager: FragmentManager) {
        try {
            val ft = manager.beginTransaction()
            // The synchronous removal makes isAdded reflect the state after removal before the tag
            // check runs. Any exception from the transactions or from show is caught, and the
            // dialog is then simply not shown.
            ft.remove(this).commitNowAllowingStateLoss()
            if (!isAdded && manager.findFragmentByTag("CloudDriveCenterDialog") == null) {
                this.show(manager, "CloudDriveCenterDialog")
            }
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
        // Sends every dismiss, including the button handlers, through dismissAllowingStateLoss, so
        // dismissing after the host has saved its state does not throw.
        super.dismissAllowingStateLoss()
    }

    interface CenterDialogClickListener {
        fun onConfirm()
        fun onCancel()
    }
}
