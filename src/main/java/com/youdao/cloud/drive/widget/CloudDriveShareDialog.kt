/*
 * Shows a dialog, sliding up from the bottom, where the user picks how long a share of one column
 * lasts, asks the view model to create the share, and then shows the returned share code for
 * copying. The dialog moves through three stages held in currentProgress: picking an interval,
 * loading, and showing the code. updateViews switches the visible views for a stage, and submit
 * reads the same stage to decide whether the button requests a share or copies the code. The
 * observer on selfShareResult drives every stage change after the first. setColumn should be
 * called before submit, otherwise a null column key is sent.
 */
package com.youdao.cloud.drive.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveDialogShareBinding
import com.youdao.cloud.drive.databinding.CloudDriveShareIntervalItemBinding
import com.youdao.cloud.drive.net.entity.cloud.CloudDriveSelfShareResult
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.points.CloudDrivePage
import com.youdao.cloud.drive.utils.copyToClipboard
import com.youdao.cloud.drive.viewmodel.CloudDriveShareViewModel
import com.youdao.cloud.drive.widget.base.BaseDialogFragment

class CloudDriveShareDialog : BaseDialogFragment<CloudDriveDialogShareBinding>() {

    /**
     * Stage values that updateViews stores in currentProgress and that submit dispatches on.
     */
    companion object {
        const val PROGRESS_SET_INTERVAL = 1
        const val PROGRESS_GET_SHARE_CODE = 2
        const val PROGRESS_LOADING = 3
    }

    private val viewModel by viewModels<CloudDriveShareViewModel>()

    private var column: CloudListResult.Column? = null
    /**
     * Offered intervals, added as rows in this order; getIntervalText gives 366 its own string
     * instead of the formatted number.
     */
    private val intervalList = arrayListOf(7, 14, 30, 366)
    /**
     * The row whose value matches this is preselected each time the rows are rebuilt, so
     * currSelectInterval starts equal to it.
     */
    private val defaultSelectInterval = 366

    /**
     * The row button that is currently selected, so a new pick can clear it and only one row stays
     * marked.
     */
    private var currSelectView: View? = null
    private var currSelectInterval = defaultSelectInterval
    private var currentProgress = PROGRESS_SET_INTERVAL

    /**
     * Returns the dialog itself so it can be chained before the dialog is shown.
     */
    fun setColumn(column: CloudListResult.Column): CloudDriveShareDialog {
        this.column = column
        return this
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): CloudDriveDialogShareBinding {
        return CloudDriveDialogShareBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        // Error closes the dialog and reports the interval the user picked. Success with data
        // shows the code and reports the interval returned in the result. Success with null data
        // goes back to interval picking.
        viewModel.selfShareResult.observe(this) {
            when (it) {
                is CloudDriveBaseResource.Error -> {
                    dismiss()
                    ToastUtils.show(context, getString(R.string.cloud_drive_share_failed))
                    CloudDriveBridge.bridge().doActionEvent("cloud_page_share_popup_confirm_click", *arrayOf(
                        "data", currSelectInterval.toString(),
                        "result", "failed"
                    ))
                }

                is CloudDriveBaseResource.Loading -> {
                    updateViews(PROGRESS_LOADING)
                    CloudDriveBridge.reportPoints(CloudDrivePage.CLOUD_DRIVE_FILE_SET, 2)
                }

                is CloudDriveBaseResource.Success -> {
                    val selfShareData = it.data
                    if (selfShareData != null) {
                        binding?.tvShareCode?.text = selfShareData.shareCode
                        updateViews(PROGRESS_GET_SHARE_CODE)
                        CloudDriveBridge.bridge().doActionEvent("cloud_page_share_popup_confirm_click", *arrayOf(
                            "data", selfShareData.shareTimeInterval.toString(),
                            "result", "success"
                        ))
                    } else {
                        updateViews(PROGRESS_SET_INTERVAL)
                    }
                }
            }
        }
    }

    override fun getAnimation(): Int {
        return R.style.CloudDrive_Animation_SlideBottom
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        super.initView()

        binding?.apply {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.cloud_drive_icon_share))

            ivClose.setOnClickListener {
                dismiss()
            }

            tvSubmit.setOnClickListener {
                submit()
            }

            vPlaceHolder.setOnClickListener {
                dismiss()
            }
        }


        // Starting stage: builds the interval rows and preselects the default.
        updateViews(PROGRESS_SET_INTERVAL)
    }

    private fun updateViews(progress: Int) {
        this.currentProgress = progress

        when (progress) {
            PROGRESS_SET_INTERVAL -> {
                binding?.apply {
                    tvTitle.text = getString(R.string.cloud_drive_share_title_1)
                    tvSubmit.text = getString(R.string.cloud_drive_share_submit_1)

                    llCheckGroup.visibility = View.VISIBLE
                    // Cleared first so that returning to this stage, for example after a Success
                    // with null data, does not add a second set of rows.
                    llCheckGroup.removeAllViews()
                    intervalList.forEach { i ->
                        llCheckGroup.addView(IntervalViewHolder(i, llCheckGroup, i == defaultSelectInterval).view)
                    }
                }
            }

            PROGRESS_GET_SHARE_CODE -> {
                binding?.apply {
                    tvTitle.text = getString(R.string.cloud_drive_share_title_2)
                    tvSubmit.text = getString(R.string.cloud_drive_share_submit_2)

                    llCheckGroup.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    llResult.visibility = View.VISIBLE
                }
            }

            // The title is left as it was, and llResult is hidden in case a code was showing
            // before.
            PROGRESS_LOADING -> {
                binding?.apply {
                    loadingView.visibility = View.VISIBLE

                    llCheckGroup.visibility = View.GONE
                    llResult.visibility = View.GONE

                    tvSubmit.text = getString(R.string.cloud_drive_share_submit_2)
                }
            }
        }
    }

    /**
     * Example: 7 gives cloud_drive_share_interval_other formatted with 7, while 366 gives
     * cloud_drive_share_interval_forever.
     */
    private fun getIntervalText(interval: Int): String {
        return if (interval == 366) {
            getString(R.string.cloud_drive_share_interval_forever)
        } else {
            getString(R.string.cloud_drive_share_interval_other, interval)
        }
    }

    /**
     * While loading, neither branch matches, so the button does nothing until a result arrives.
     */
    private fun submit() {
        when (currentProgress) {
            PROGRESS_SET_INTERVAL -> {
                viewModel.shareColumn(column?.columnKey, currSelectInterval)
            }

            PROGRESS_GET_SHARE_CODE -> {
                // 复制分享码
                CloudDriveBridge.bridge().doActionEvent("cloud_page_share_code_popup_copy_click")
                binding?.tvShareCode?.copyToClipboard()
            }
        }
    }

    /**
     * Inflates one row without attaching it, since the caller adds view itself. Selection state
     * lives in the outer dialog's currSelectView and currSelectInterval, so all rows share one
     * choice.
     */
    inner class IntervalViewHolder(interval: Int, container: ViewGroup, isSelect: Boolean = false) {

        private val binding = CloudDriveShareIntervalItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val view: View = binding.root

        init {
            binding.tvCheck.text = getIntervalText(interval)

            binding.btnCheck.setOnClickListener {
                // Tapping the chosen row again does nothing, so the user cannot clear a choice,
                // only move it.
                if (currSelectView == it) return@setOnClickListener

                if (!it.isSelected) {
                    it.isSelected = true

                    currSelectView?.isSelected = false
                    currSelectView = it

                    currSelectInterval = interval
                }
            }

            // performClick runs the listener above, so the default row takes the same path as a
            // tap and sets currSelectView and currSelectInterval.
            if (isSelect) {
                binding.btnCheck.performClick()
            }
        }
    }
}
