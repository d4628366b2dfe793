/*
 * Presents a bottom sheet that lists every LrcLanType as a single-choice row and reports the
 * chosen language through LanSelectListener when the OK button is tapped. All rows share the
 * dialog's currSelectView and currSelectLan, so selecting one row clears the previous one. The
 * default language is preselected by a simulated click while its row is built.
 */
package com.youdao.cloud.drive.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveDialogLrcLanBinding
import com.youdao.cloud.drive.databinding.CloudDriveLanTypeItemBinding
import com.youdao.cloud.drive.net.entity.cloud.LrcLanType
import com.youdao.cloud.drive.widget.base.BaseDialogFragment

class CloudDriveLrcLanDialog : BaseDialogFragment<CloudDriveDialogLrcLanBinding>() {

    /**
     * Holds the button of the currently selected row; it stays null until the default row's click
     * runs.
     */
    private var currSelectView: View? = null
    private var lanSelectListener: LanSelectListener? = null
    override fun bind(inflater: LayoutInflater, container: ViewGroup?): CloudDriveDialogLrcLanBinding {
        return CloudDriveDialogLrcLanBinding.inflate(inflater, container, false)
    }

    private val defaultSelectLan = LrcLanType.EN
    private var currSelectLan = defaultSelectLan

    override fun initView() {
        super.initView()
        binding?.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvSubmit.text = getString(R.string.cloud_drive_dialog_ok)
            // Only this button reports a choice; close and the placeholder dismiss without calling
            // the listener.
            tvSubmit.setOnClickListener {
                lanSelectListener?.onSelect(currSelectLan)
                dismiss()
            }
            vPlaceHolder.setOnClickListener {
                dismiss()
            }
            tvTitle.text = getString(R.string.cloud_drive_lrc_lan_title)
            // Clears any existing children first, so a repeated call does not add a second set of
            // rows.
            llCheckGroup.removeAllViews()
            LrcLanType.values().forEach {
                llCheckGroup.addView(
                    LanViewHolder(it, llCheckGroup, it == defaultSelectLan).view
                )
            }
        }
    }

    fun setLanSelectListener(listener: LanSelectListener) = apply {
        this.lanSelectListener = listener
    }


    override fun initObserver() {
    }

    override fun getAnimation(): Int {
        return R.style.CloudDrive_Animation_SlideBottom
    }

    override fun getGravity(): Int {
        return  Gravity.BOTTOM
    }


    inner class LanViewHolder(lan: LrcLanType, container: ViewGroup, isSelect: Boolean = false) {
        private val binding =
            CloudDriveLanTypeItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val view: View get() = binding.root

        init {
            binding.tvCheck.text = lan.typeName
            binding.btnCheck.setOnClickListener {
                // Tapping the already selected button does nothing, so a selected row cannot be
                // toggled off.
                if (it == currSelectView) return@setOnClickListener
                if (it.isSelected.not()) {
                    it.isSelected = true
                    currSelectView?.isSelected = false
                    currSelectView = it
                    currSelectLan = lan
                }
            }
            // performClick runs the click listener above, which points currSelectView and
            // currSelectLan at this row before the row is added to the list.
            if (isSelect) {
                binding.btnCheck.performClick()
            }
        }
    }

    interface LanSelectListener {
        fun onSelect(lan: LrcLanType)
    }

}
