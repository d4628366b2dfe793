/*
 * Shows a full-screen bottom sheet of cloud drive actions: unbind Baidu, instructions, share
 * history and cancel. The caller creates it with newInstance, sets isAlreadyBindBaidu, calls
 * bindListener and then calls show. onViewCreated reads the flag once to show or hide the unbind
 * row and its divider. Each action button reports to the listener and then dismisses, while
 * tapping the content area dismisses without any callback.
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
import com.youdao.cloud.drive.databinding.CloudDriveLayoutBottomDialogBinding

class CloudDriveBottomDialog : DialogFragment() {

    private var listener: BottomDialogClickListener? = null
    private lateinit var binding: CloudDriveLayoutBottomDialogBinding

    /**
     * This flag is read only in onViewCreated, so changing it after the view exists does not
     * affect the unbind row.
     */
    var isAlreadyBindBaidu: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CloudDrive_Theme_Light_NoTitle_Dialog)
    }


    /**
     * The layout is inflated without a parent, and onViewCreated binds the resulting view
     * afterwards.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        LayoutInflater.from(context).inflate(R.layout.cloud_drive_layout_bottom_dialog, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CloudDriveLayoutBottomDialogBinding.bind(requireView())

        if (isAlreadyBindBaidu) {
            binding.tvUnbindBaidu.visibility = View.VISIBLE
            binding.lineGap.visibility = View.VISIBLE
        } else {
            binding.tvUnbindBaidu.visibility = View.GONE
            binding.lineGap.visibility = View.GONE
        }

        // If no listener is bound, each button still dismisses the dialog.
        binding.tvUnbindBaidu.setOnClickListener {
            listener?.onUnBind()
            dismiss()
        }

        binding.tvInstructions.setOnClickListener {
            listener?.onInstructions()
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        // Tapping the content area closes the sheet without notifying the listener.
        binding.layoutContent.setOnClickListener {
            dismiss()
        }

        binding.tvshare.setOnClickListener {
            listener?.onShareHistory()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart because the dialog window exists by then. The window is
        // stretched to the full display width and height and anchored to the bottom.
        val attributes = dialog!!.window!!.attributes
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        attributes.width = width
        attributes.height = height
        attributes.gravity = Gravity.BOTTOM
        attributes.windowAnimations = R.style.CloudDrive_Animation_Alpha
        val window = dialog!!.window
        window?.attributes = attributes
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }


    fun bindListener(listener: BottomDialogClickListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) {
        try {
            // Removing this fragment first lets the same instance be shown again. The check that
            // follows skips showing if the fragment is still added or another fragment already
            // holds the tag. Any exception is swallowed, so the dialog may simply not appear.
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()

            if (!isAdded && manager.findFragmentByTag(TAG) == null) {
                super.show(manager, TAG)
            }
        } catch (e: Exception) {
            // ignored.
        }
    }

    override fun dismiss() {
        // Allowing state loss keeps dismissal from throwing after the host has saved its state,
        // and every button handler goes through this method.
        super.dismissAllowingStateLoss()
    }

    interface BottomDialogClickListener {
        fun onUnBind()
        fun onInstructions()
        fun onShareHistory()
        fun onCancel()
    }

    companion object {
        private const val TAG = "CloudDriveBottomDialog"
        fun newInstance(): CloudDriveBottomDialog {
            return CloudDriveBottomDialog()
        }
    }
}
