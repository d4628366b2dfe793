/*
 * Shows one transfer row: title, progress bar, status text and icon, rate, progress info, and a
 * check button for edit mode. XML attributes can set the title and a starting integer status; at
 * runtime the state comes from PandaUploadTaskStatus values, and updateUploadStatus picks one
 * private setter per status. Those setters rewrite the same shared views, so the last call wins,
 * and pause, failure and error also put the bar back to 0. updateUploadProgress writes the numbers
 * first and the status last, so a status setter can overwrite what was just written.
 */
package com.youdao.pandabook.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaLayoutTransportProgressViewBinding
import com.youdao.pandabook.upload.PandaUploadTaskStatus

/**
 * desc : 教材相关任务的传输进度视图，显示上传、下载等状态
 */
class PandaBookTransportProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Integer codes for the starting status read from the pandaTransportStatus XML attribute,
     * where WAIT (1) is the default.
     */
    companion object {
        const val TRANSPORT_STATUS_WAIT = 1
        const val TRANSPORT_STATUS_DOWNLOADING = 2
        const val TRANSPORT_STATUS_UPLOADING = 3
        const val TRANSPORT_STATUS_PAUSE = 4
        const val TRANSPORT_STATUS_FAILURE = 5
        const val TRANSPORT_STATUS_ERROR = 6
    }

    /**
     * Inflated into this view, so the binding's views are part of this layout from construction
     * on.
     */
    private val binding =
        PandaLayoutTransportProgressViewBinding.inflate(LayoutInflater.from(context), this)

    private var currentStatus = TRANSPORT_STATUS_WAIT

    init {
        // Without XML attributes the title keeps the layout's own text and visibility, and the
        // status stays WAIT.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PandaTransportProgressView)

            val title = typedArray.getString(R.styleable.PandaTransportProgressView_pandaTransportProgressTitle)

            // The title view is made visible only when the attribute is present.
            title?.let {
                binding.tvTransportTitle.text = it
                binding.tvTransportTitle.isVisible = true
            }
            currentStatus = typedArray.getInteger(
                R.styleable.PandaTransportProgressView_pandaTransportStatus, TRANSPORT_STATUS_WAIT
            )
            // Throws IllegalStateException during construction when the attribute holds a code
            // outside 1..7.
            check(currentStatus in 1..7) {
                "transport status must be in 1..7"
            }
            typedArray.recycle()
        }
    }


    /**
     * 初始化标题信息
     * @param name:上传（下载）信息、书本名称
     */
    fun initTitle(name: String?) {
        // The title is shown even when name is null, which leaves it empty.
        binding.tvTransportTitle.isVisible = true
        binding.tvTransportTitle.text = name
    }

    /**
     * @param maxProgress:最大的百分比数值
     */
    fun initProgress(maxProgress: Int) {
        // Later progress values are read against this maximum, so with max 4 a progress of 1 fills
        // a quarter of the bar.
        binding.transportProgressBar.max = maxProgress
    }


    /**
     * 更新上传或下载的进度
     * @param status: 上传或下载的状态
     * @param progress: 当前进度值
     * @param progressInfo： 0%  1/4
     * @param rate：0快||1M/S
     *
     * 0% xxx|0B已传1/5
     * 上传失败XXXXXX
     */
    fun updateUploadProgress(
        status: PandaUploadTaskStatus,
        progress: Int,
        progressInfo: String,
        rate: String? = "",
        errorReason: String? = ""
    ) {
        // Status is applied last: for PAUSE, FAILURE and ERROR the bar returns to 0, FAILURE and
        // ERROR also clear progressInfo and rate, and WAIT and PAUSE hide those two texts.
        binding.transportProgressBar.progress = progress
        binding.tvTransportProgressInfo.text = progressInfo
        binding.tvTransportRate.text = rate
        updateUploadStatus(status, errorReason)
    }

    /**
     * Moves only the bar; the status text, icon and labels stay unchanged.
     */
    fun updateProgress(progress: Int) {
        binding.transportProgressBar.progress = progress
    }

    fun getCurrentTransportProgress(): Int {
        return binding.transportProgressBar.progress
    }

    fun getMaxProgress(): Int {
        return binding.transportProgressBar.max
    }

    /**
     * 更新状态
     */
    fun updateUploadStatus(status: PandaUploadTaskStatus, errorReason: String? = "") {
        // Five statuses are mapped; any other value falls into the empty else branch and leaves
        // the view as it was.
        when (status) {
            PandaUploadTaskStatus.WAIT -> {
                setWaitStatus()
            }
            PandaUploadTaskStatus.UPLOADING -> {
                setLocalFileUploadStatus()
            }
            PandaUploadTaskStatus.PAUSE -> {
                setUploadPauseStatus()
            }
            PandaUploadTaskStatus.FAILURE -> {
                setFailureStatus(errorReason)
            }
            PandaUploadTaskStatus.ERROR -> {
                setErrorStatus(errorReason)
            }

            else -> {
            }
        }
    }


    /**
     * Waiting hides rate and progress info but keeps the bar at its current value.
     */
    private fun setWaitStatus() {
        binding.tvTransportStatusInfo.text = "等待中..."
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FF8C8C8C
            )
        )
        binding.tvTransportRate.isVisible = false
        binding.tvTransportProgressInfo.isVisible = false
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    private fun setDownloadingStatus() {
        binding.tvTransportStatusInfo.text = "下载中  "
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FF8C8C8C
            )
        )

        binding.tvTransportRate.isVisible = true
        binding.tvTransportProgressInfo.isVisible = true
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)

    }

    private fun setUploadingStatus() {
        binding.tvTransportStatusInfo.text = "上传中"
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FF8C8C8C
            )
        )
        binding.tvTransportProgressInfo.isVisible = false
        binding.tvTransportRate.isVisible = false
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    /**
     * Used for UPLOADING: it makes rate and progress info visible again after WAIT or PAUSE hid
     * them.
     */
    private fun setLocalFileUploadStatus() {
        binding.tvTransportStatusInfo.text = context.getString(R.string.panda_book_upload_status_uploading)
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FF8C8C8C
            )
        )
        binding.tvTransportRate.isVisible = true
        binding.tvTransportProgressInfo.isVisible = true
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    /**
     * Pause shows the wait text from resources with a pause icon, hides the numbers and sets the
     * bar to 0, so resuming starts from an empty bar.
     */
    private fun setUploadPauseStatus() {
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FF8C8C8C
            )
        )
        binding.tvTransportStatusInfo.text = context.getString(R.string.panda_book_upload_status_wait)
        binding.tvTransportRate.isVisible = false
        binding.tvTransportProgressInfo.isVisible = false
        binding.transportProgressBar.progress = 0
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_upload_pause)
    }

    /**
     * Failure and error differ only in the icon: both show errorReason in the red colour, blank
     * the numbers without changing their visibility, and zero the bar.
     */
    private fun setFailureStatus(errorReason: String? = "") {
        binding.tvTransportStatusInfo.text = errorReason
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FFFF333A
            )
        )
        binding.tvTransportProgressInfo.text = ""
        binding.tvTransportRate.text = ""
        binding.transportProgressBar.progress = 0
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_failure)
    }

    /**
     * Same steps as setFailureStatus, with the error icon instead.
     */
    private fun setErrorStatus(errorReason: String? = "") {
        binding.tvTransportStatusInfo.text = errorReason
        binding.tvTransportStatusInfo.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.c_FFFF333A
            )
        )
        binding.tvTransportProgressInfo.text = ""
        binding.tvTransportRate.text = ""
        binding.transportProgressBar.progress = 0
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_error)
    }

    /**
     * Edit mode swaps the status icon for the check button; after each call exactly one of the two
     * is visible.
     */
    fun setEditStatus(isEdit: Boolean) {
        binding.btnTransportCheck.isVisible = isEdit
        binding.ivTransportStatus.isVisible = !isEdit
    }

    fun getTransportCheck(): View = binding.btnTransportCheck

    /**
     * Binds the click to the status icon, which is hidden in edit mode, and returns this so calls
     * can be chained.
     */
    fun setOnActionIconClick(l: (View) -> Unit): PandaBookTransportProgressView {
        binding.ivTransportStatus.setOnClickListener(l)
        return this
    }
}
