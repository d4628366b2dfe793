/*
 * Shows a plain confirm dialog with a title, a subtitle and cancel and OK buttons. Each button
 * dismisses the dialog and then calls the matching OnBtClickListener method. The title and
 * subtitle ids come either from the arguments Bundle written by the two-argument constructor and
 * read in onCreate, or from the chained setters, which write the fields directly. Cancel and
 * dismiss events are passed on to OnCancelOrDismissListener after the base class has handled them.
 */
package com.youdao.cloud.drive.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveDialogSimpleBinding

class CloudDriveSimpleDialog : DialogFragment {

    /**
     * Bundle keys shared by the two-argument constructor, which writes them, and onCreate, which
     * reads them.
     */
    companion object {
        const val SUB_TITLE_RES_ID = "sub_title_res_id"
        const val TITLE_RES_ID = "title_res_id"
    }

    private var titleResId: Int? = null
    private var subTitleResId: Int? = null

    private var onBtClickListener: OnBtClickListener? = null
    private var onCancelOrDismissListener: OnCancelOrDismissListener? = null

    lateinit var binding: CloudDriveDialogSimpleBinding

    /**
     * The no-argument constructor is what the fragment framework uses when it recreates the
     * dialog; the ids then come back through arguments.
     */
    constructor() : super()

    /**
     * The ids go into arguments instead of the fields so that they survive recreation of the
     * fragment.
     */
    constructor(@StringRes titleResId: Int, @StringRes subTitleResId: Int) : this() {
        val bundle = Bundle()
        bundle.putInt(TITLE_RES_ID, titleResId)
        bundle.putInt(SUB_TITLE_RES_ID, subTitleResId)
        arguments = bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so 0 counts as absent, and the subtitle is only read
        // once a title id is present. Nonzero ids here overwrite any ids set through the setters
        // before onCreate.
        arguments?.let {
            val titleId = it.getInt(TITLE_RES_ID)
            if (titleId == 0) return
            this@CloudDriveSimpleDialog.titleResId = titleId
            val subTitleId = it.getInt(SUB_TITLE_RES_ID)
            if (subTitleId == 0) return
            this@CloudDriveSimpleDialog.subTitleResId = subTitleId
        }

        setStyle(STYLE_NO_TITLE, R.style.CloudDrive_SimpleDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CloudDriveDialogSimpleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Texts are filled before the listeners are attached.
        initViews()
        initData()
        initListener()
    }

    private fun initListener() {
        binding.apply {
            // Both buttons dismiss before calling back, so onDismiss also reaches the dismiss
            // listener after a button tap.
            tvLeft.setOnClickListener {
                dismiss()
                onBtClickListener?.onLeftBtClick()
            }

            tvRight.setOnClickListener {
                dismiss()
                onBtClickListener?.onRightBtClick()
            }
        }
    }

    private fun initData() {}

    private fun initViews() {
        binding.apply {
            // A null id leaves whatever text the layout already has.
            titleResId?.let {
                binding.tvTitle.text = getString(it)
            }

            subTitleResId?.let {
                binding.tvSubTitle.text = getString(it)
            }

            tvLeft.text = getString(R.string.cloud_drive_cancel)
            tvRight.text = getString(R.string.cloud_drive_dialog_ok)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelOrDismissListener?.onDismissListener()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelOrDismissListener?.onCancelListener()
    }


    /**
     * The setters only update the fields, and initViews reads them once, so a value set after the
     * view is created is not shown.
     */
    fun setTitleResId(@StringRes titleResId: Int): CloudDriveSimpleDialog {
        this@CloudDriveSimpleDialog.titleResId = titleResId
        return this@CloudDriveSimpleDialog
    }

    fun setSubTitleResId(@StringRes subTitleResId: Int): CloudDriveSimpleDialog {
        this@CloudDriveSimpleDialog.subTitleResId = subTitleResId
        return this@CloudDriveSimpleDialog
    }

    fun setOnBtClickListener(listener: OnBtClickListener): CloudDriveSimpleDialog {
        this@CloudDriveSimpleDialog.onBtClickListener = listener
        return this@CloudDriveSimpleDialog
    }

    fun setOnCancelOrDismissListener(listener: OnCancelOrDismissListener): CloudDriveSimpleDialog {
        this@CloudDriveSimpleDialog.onCancelOrDismissListener = listener
        return this
    }

    /**
     * Both methods have empty defaults, so callers override only the one they need.
     */
    interface OnBtClickListener {
        fun onLeftBtClick() {}
        fun onRightBtClick() {}
    }

    interface OnCancelOrDismissListener {
        fun onCancelListener() {}

        fun onDismissListener() {}
    }
}
