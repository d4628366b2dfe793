/*
 * Renders one transfer row: a title, a progress bar, progress and rate texts, a status text and a
 * status icon that also takes taps. Callers set the bar's maximum with initProgress, then push
 * updates through updateTransportProgress for integer status codes or updateUploadProgress for
 * upload task states. Both write the bar and texts first, then hand the status to a private setter
 * that restyles the row. The failure and error setters clear the texts and zero the bar, so they
 * override the values just written. Edit mode swaps the status icon for a check control.
 */
package com.youdao.cloud.drive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveLayoutTransportProgressViewBinding
import com.youdao.cloud.drive.page.upload.CloudDriveUploadTaskStatus

class CloudDriveTransportProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Status code read from XML; it stays TRANSPORT_STATUS_WAIT when no attribute set is given or
     * the attribute is absent.
     */
    private var currentStatus = TRANSPORT_STATUS_WAIT

    /**
     * Inflating with this as parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding =
        CloudDriveLayoutTransportProgressViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.CloudDriveTransportProgressView
            )
            // The title attribute replaces the layout's text only when present, so a missing
            // attribute keeps whatever the layout defines.
            typedArray.getString(R.styleable.CloudDriveTransportProgressView_cloudDriveTransportProgressTitle)
                ?.let { title ->
                    binding.tvTransportTitle.text = title
                }
            currentStatus = typedArray.getInteger(
                R.styleable.CloudDriveTransportProgressView_cloudDriveTransportStatus,
                TRANSPORT_STATUS_WAIT
            )
            // The range runs from 1 to TRANSPORT_STATUS_ERROR + 1, so it accepts 1 through 7; any
            // other value makes check throw IllegalStateException during construction.
            check(currentStatus in TRANSPORT_STATUS_WAIT..(TRANSPORT_STATUS_ERROR + 1)) {
                "transport status must be in 1..7"
            }
            typedArray.recycle()
        }
    }


    /**
     * Integer status codes for updateTransportStatus, running from 1 to 6 in steps of one.
     */
    companion object {

        const val TRANSPORT_STATUS_WAIT = 1
        const val TRANSPORT_STATUS_DOWNLOADING = 2
        const val TRANSPORT_STATUS_UPLOADING = 3
        const val TRANSPORT_STATUS_PAUSE = 4
        const val TRANSPORT_STATUS_FAILURE = 5
        const val TRANSPORT_STATUS_ERROR = 6
    }

    fun initTitle(name: String) {
        binding.tvTransportTitle.text = name
    }

    /**
     * Sets the bar's max, against which later progress values are measured; for example, max 200
     * with progress 50 fills a quarter of the bar.
     */
    fun initProgress(maxProgress: Int) {
        binding.transportProgressBar.max = maxProgress
    }

    // 更新进度
    fun updateTransportProgress(
        status: Int,
        progress: Int,
        progressInfo: String,
        rate: String = "",
        errorReason: String = ""
    ) {
        // The bar and texts are written before the status is applied because the failure and error
        // setters then reset the bar to 0 and blank both texts; in the reverse order these values
        // would show through.
        binding.transportProgressBar.progress = progress
        binding.tvTransportProgressInfo.text = progressInfo
        binding.tvTransportRate.text = rate
        updateTransportStatus(status, errorReason)
    }

    // 更新进度
    fun updateUploadProgress(
        status: CloudDriveUploadTaskStatus,
        progress: Int,
        progressInfo: String,
        rate: String = "",
        errorReason: String = ""
    ) {
        // Same order as updateTransportProgress; upload pause also resets the bar to 0 after this
        // write.
        binding.transportProgressBar.progress = progress
        binding.tvTransportProgressInfo.text = progressInfo
        binding.tvTransportRate.text = rate
        updateUploadStatus(status, errorReason)
    }

    /**
     * Changes only the bar, leaving status text, icon and visibility as they were.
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

    // 更新状态
    fun updateTransportStatus(status: Int, errorReason: String = "") {
        // A code outside the six constants matches no branch, so the row keeps its previous look.
        when (status) {
            TRANSPORT_STATUS_WAIT -> {
                setWaitStatus()
            }

            TRANSPORT_STATUS_DOWNLOADING -> {
                setDownloadingStatus()
            }

            TRANSPORT_STATUS_UPLOADING -> {
                setUploadingStatus()
            }

            TRANSPORT_STATUS_PAUSE -> {
                setPauseStatus()
            }

            TRANSPORT_STATUS_FAILURE -> {
                setFailureStatus(errorReason)
            }

            TRANSPORT_STATUS_ERROR -> {
                setErrorStatus(errorReason)
            }
        }
    }

    fun updateUploadStatus(status: CloudDriveUploadTaskStatus, errorReason: String = "") {
        // Enum values without a branch fall to the empty else and leave the row unchanged;
        // UPLOADING maps to a setter that shows the rate and progress texts, unlike the integer
        // uploading code.
        when (status) {
            CloudDriveUploadTaskStatus.WAIT -> {
                setWaitStatus()
            }
            CloudDriveUploadTaskStatus.UPLOADING -> {
                setLocalFileUploadStatus()
            }
            CloudDriveUploadTaskStatus.PAUSE -> {
                setUploadPauseStatus()
            }
            CloudDriveUploadTaskStatus.FAILURE -> {
                setFailureStatus(errorReason)
            }
            CloudDriveUploadTaskStatus.ERROR -> {
                setErrorStatus(errorReason)
            }
            else -> {
            }
        }
    }

    /**
     * Waiting hides the rate and progress texts; a later state that needs them must set them
     * VISIBLE again.
     */
    private fun setWaitStatus() {
        binding.tvTransportStatusInfo.text = "等待中..."
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_8C))
        binding.tvTransportRate.visibility = View.GONE
        binding.tvTransportProgressInfo.visibility = View.GONE
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_ing)
    }

    private fun setDownloadingStatus() {
        binding.tvTransportStatusInfo.text = "下载中  "
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_8C))
        binding.tvTransportRate.visibility = View.VISIBLE
        binding.tvTransportProgressInfo.visibility = View.VISIBLE
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_ing)
    }

    /**
     * Unlike the downloading and local upload setters, this one hides the rate and progress texts.
     */
    private fun setUploadingStatus() {
        binding.tvTransportStatusInfo.text = "上传中"
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_8C))
        binding.tvTransportProgressInfo.visibility = View.GONE
        binding.tvTransportRate.visibility = View.GONE
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_ing)
    }

    private fun setLocalFileUploadStatus() {
        binding.tvTransportStatusInfo.text = context.getString(R.string.cloud_drive_upload_status_uploading)
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_8C))
        binding.tvTransportRate.visibility = View.VISIBLE
        binding.tvTransportProgressInfo.visibility = View.VISIBLE
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_ing)
    }

    /**
     * Shows the same waiting text as setWaitStatus but with a pause icon, and leaves the bar's
     * progress as it was.
     */
    private fun setPauseStatus() {
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_8C))
        binding.tvTransportStatusInfo.text = "等待中..."
        binding.tvTransportRate.visibility = View.GONE
        binding.tvTransportProgressInfo.visibility = View.GONE
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_pause)
    }

    /**
     * Takes its text from a string resource, uses the upload pause icon and zeroes the bar, so the
     * bar shows empty until the next progress update.
     */
    private fun setUploadPauseStatus() {
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_8C))
        binding.tvTransportStatusInfo.text = context.getString(R.string.cloud_drive_upload_status_wait)
        binding.tvTransportRate.visibility = View.GONE
        binding.tvTransportProgressInfo.visibility = View.GONE
        binding.transportProgressBar.setProgress(0)
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_upload_pause)
    }

    /**
     * Puts the reason in red in place of the status text and blanks the progress and rate texts
     * without touching their visibility, so they stay VISIBLE or GONE as the previous state left
     * them; an empty reason leaves the status text blank.
     */
    private fun setFailureStatus(errorReason: String = "") {
        binding.tvTransportStatusInfo.text = errorReason
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_red))
        binding.tvTransportProgressInfo.text = ""
        binding.tvTransportRate.text = ""

        binding.transportProgressBar.setProgress(0)
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_failure)
    }

    /**
     * Same steps as setFailureStatus; only the icon differs.
     */
    private fun setErrorStatus(errorReason: String = "") {
        binding.tvTransportStatusInfo.text = errorReason
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.cloud_drive_red))
        binding.tvTransportProgressInfo.text = ""
        binding.tvTransportRate.text = ""
        binding.transportProgressBar.setProgress(0)
        binding.ivTransportStatus.setBackgroundResource(R.drawable.cloud_drive_icon_transport_error)
    }

    /**
     * The check control and the status icon are never visible together: edit mode shows the check
     * control and hides the icon, and leaving edit mode does the reverse.
     */
    fun setEditStatus(isEdit: Boolean) {
        binding.btnTransportCheck.isVisible = isEdit
        binding.ivTransportStatus.isVisible = !isEdit
    }

    fun getTransportCheck(): View {
        return binding.btnTransportCheck
    }

    /**
     * Each call replaces the icon's earlier listener; returning this lets the call be chained.
     */
    fun setOnActionIconClick(l: ((View) -> Unit)): CloudDriveTransportProgressView {
        binding.ivTransportStatus.setOnClickListener {
            l(it)
        }
        return this
    }
}
