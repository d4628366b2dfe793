/*
 * Shows a sort-order picker that fills the screen and is anchored to the bottom, offering sort by
 * date or by file name. When the view is created it reads CloudDriveApp.instance.sortType and
 * marks the matching option as selected. Tapping an option reports the choice to the listener
 * given through bindListener and then closes the dialog. Tapping the content area only closes it.
 */
package com.youdao.cloud.drive.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.youdao.cloud.drive.CloudDriveApp
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveLayoutSortDialogBinding

class CloudDriveSortDialog : DialogFragment() {
    companion object {
        const val SORT_BY_DATE = "sort_by_date"
        const val SORT_BY_DATE_TEXT = "按修改时间"
        const val SORT_BY_NAME = "sort_by_name"
        const val SORT_BY_NAME_TEXT = "按文件名"

        fun newInstance(args: Bundle? = null) = CloudDriveSortDialog().apply {
            arguments = args
        }
    }

    /**
     * Stays null until bindListener is called, and then an option tap only dismisses the dialog.
     */
    private var listener: SortDialogClickListener? = null
    private lateinit var binding: CloudDriveLayoutSortDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CloudDrive_Theme_Light_NoTitle_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root layout's params are dropped, and the window
        // size comes from onStart instead.
        return LayoutInflater.from(context).inflate(R.layout.cloud_drive_layout_sort_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view that onCreateView already inflated rather than inflating a second one.
        binding = CloudDriveLayoutSortDialogBinding.bind(requireView())
        initView()
        binding.tvSortByDate.setOnClickListener {
            listener?.onDateSort()
            dismiss()
        }
        binding.tvSortByName.setOnClickListener {
            listener?.onNameSort()
            dismiss()
        }
        binding.layoutSortContent.setOnClickListener {
            dismiss()
        }
    }

    private fun initView() {
        observerSortType()
    }

    /**
     * If sortType equals neither constant, neither selected flag is changed, so both options keep
     * the state set by the layout.
     */
    private fun observerSortType() {
        val sortType = CloudDriveApp.instance.sortType
        if (sortType == SORT_BY_DATE) {
            binding.tvSortByDate.isSelected = true
            binding.tvSortByName.isSelected = false
        } else if (sortType == SORT_BY_NAME) {
            binding.tvSortByDate.isSelected = false
            binding.tvSortByName.isSelected = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Throws if the dialog or its window is absent, and it runs on every start, so the
        // full-screen size is applied again each time.
        val window = dialog!!.window!!
        val lp = window.attributes
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        lp.width = screenWidth
        lp.height = screenHeight
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.CloudDrive_Animation_Alpha
        window.attributes = lp
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun bindListener(listener: SortDialogClickListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager) {
        try {
            //移除旧的fragment
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
            if (!isAdded) {
                val ft = manager.findFragmentByTag("CloudDriveSortDialog")
                // Shows only when no fragment already holds the tag, and any exception in this
                // block is swallowed, so a failed show does nothing.
                ft ?: kotlin.run {
                    show(manager, "CloudDriveSortDialog")
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun dismiss() {
        // Every dismiss, including the option taps, goes through the state-loss variant.
        super.dismissAllowingStateLoss()
    }

    interface SortDialogClickListener {
        fun onDateSort()
        fun onNameSort()
    }

}
