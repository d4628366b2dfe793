/*
 * Shows one titled transfer row, whose progress bar, status text and action icon are driven by the
 * integer status codes in the companion object. Callers set the maximum with initProgress. They
 * then push progress and status together through updateUploadProgress, or separately through
 * updateProgress and updateUploadStatus. Each status routine rewrites the status text, its color
 * resource and the icon background. Pause, failure and error also reset progress to 0. Completion
 * hides the bar and the text. The icon's click handler is attached through setOnActionIconClick.
 */
package com.youdao.wisdom.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.LayoutTransportProgressViewBinding

@SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
class TransportProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's children at construction, so every
     * binding field exists before any setter runs.
     */
    private val binding =
        LayoutTransportProgressViewBinding.inflate(LayoutInflater.from(context), this)
    private var currentStatus = TRANSPORT_STATUS_WAIT

    /**
     * These are the codes accepted by updateUploadStatus; any other integer matches no branch and
     * leaves the row unchanged.
     */
    companion object {
        const val TRANSPORT_STATUS_WAIT = 1
        const val TRANSPORT_STATUS_DOWNLOADING = 2
        const val TRANSPORT_STATUS_UPLOADING = 3
        const val TRANSPORT_STATUS_PAUSE = 4
        const val TRANSPORT_STATUS_FAILURE = 5
        const val TRANSPORT_STATUS_ERROR = 6
        const val TRANSPORT_STATUS_COMPLETE = 7
    }

    /**
     * A null name leaves the title visible but with empty text.
     */
    fun initTitle(name: String?) {
        binding.tvTransportTitle.visibility = View.VISIBLE
        binding.tvTransportTitle.text = name
    }

    /**
     * Call this before large progress values arrive, because ProgressBar clamps progress to max;
     * with the default max of 100, setting 250 shows 100.
     */
    fun initProgress(maxProgress: Int) {
        binding.transportProgressBar.max = maxProgress
    }

    /**
     * Progress is written before the status, so pause, failure and error replace the value passed
     * here; for example, status 4 with progress 60 ends at 0.
     */
    fun updateUploadProgress(status: Int, progress: Int, errorReason: String? = "") {
        binding.transportProgressBar.progress = progress
        updateUploadStatus(status, errorReason)
    }

    /**
     * Changes only the bar, leaving the status text and icon as the last status call set them.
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
     * Code 3 maps to the routine that takes its text from a string resource. errorReason is read
     * only for the failure and error codes.
     */
    fun updateUploadStatus(status: Int, errorReason: String? = "") {
        when (status) {
            TRANSPORT_STATUS_WAIT -> setWaitStatus()
            TRANSPORT_STATUS_DOWNLOADING -> setDownloadingStatus()
            TRANSPORT_STATUS_UPLOADING -> setLocalFileUploadStatus()
            TRANSPORT_STATUS_PAUSE -> setUploadPauseStatus()
            TRANSPORT_STATUS_FAILURE -> setFailureStatus(errorReason)
            TRANSPORT_STATUS_ERROR -> setErrorStatus(errorReason)
            TRANSPORT_STATUS_COMPLETE -> setCompletedStatus()
        }
    }

    /**
     * Wait and downloading share the in-progress icon and text color resource with the uploading
     * state and differ only in their literal text.
     */
    private fun setWaitStatus() {
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.text = "等待中..."
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FF8C8C8C))
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    private fun setDownloadingStatus() {
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.text = "下载中  "
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FF8C8C8C))
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    private fun setUploadingStatus() {
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.text = "上传中"
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FF8C8C8C))
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    private fun setLocalFileUploadStatus() {
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.text = context.getString(R.string.panda_book_upload_status_uploading)
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FF8C8C8C))
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_ing)
    }

    /**
     * Pause clears progress, shows the pause icon and takes its text from the wait string
     * resource.
     */
    private fun setUploadPauseStatus() {
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FF8C8C8C))
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.text = context.getString(R.string.panda_book_upload_status_wait)
        binding.transportProgressBar.progress = 0
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_upload_pause)
    }

    /**
     * Failure and error both show the caller's reason in the alert color resource and zero the
     * bar; they differ only in the icon, and a null reason shows empty text.
     */
    private fun setFailureStatus(errorReason: String? = "") {
        binding.tvTransportStatusInfo.text = errorReason
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FFFF333A))
        binding.transportProgressBar.progress = 0
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_failure)
    }

    private fun setErrorStatus(errorReason: String? = "") {
        binding.tvTransportStatusInfo.visibility = View.VISIBLE
        binding.tvTransportStatusInfo.text = errorReason
        binding.tvTransportStatusInfo.setTextColor(ContextCompat.getColor(context, R.color.c_FFFF333A))
        binding.transportProgressBar.progress = 0
        binding.ivTransportStatus.setBackgroundResource(R.drawable.panda_ic_transport_error)
    }

    /**
     * GONE frees the space of the bar and the text. Later statuses make the text visible again,
     * but no routine here sets the bar back to visible.
     */
    private fun setCompletedStatus() {
        binding.transportProgressBar.visibility = View.GONE
        binding.tvTransportStatusInfo.text = ""
        binding.tvTransportStatusInfo.visibility = View.GONE
        binding.ivTransportStatus.setBackgroundResource(R.drawable.ic_delete)
    }

    /**
     * Each call replaces the icon's previous click listener, and the view is returned so the call
     * can be chained.
     */
    fun setOnActionIconClick(l: (View) -> Unit): TransportProgressView {
        binding.ivTransportStatus.setOnClickListener {
            l.invoke(it)
        }
        return this
    }

}
