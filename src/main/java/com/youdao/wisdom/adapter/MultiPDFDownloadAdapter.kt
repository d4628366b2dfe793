/*
 * Lists PDF downloads with per-row progress and status and updates single rows as download
 * callbacks arrive. Each on* method takes an okdownload DownloadTask and finds the row whose id
 * equals the task id. It then changes that row's status or progress and notifies the position with
 * PAYLOAD_REFRESH_PROGRESS, so the payload overload of convert redraws only progress and status.
 * User actions go out through downloadListener: a row tap asks to render the file, and the action
 * icon retries or deletes depending on status. The status values used here are 2 on start, 5 on
 * error and 7 on completion.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.okdownload.DownloadTask
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.MultiPDFData
import com.youdao.wisdom.databinding.ItemTransportChildViewBinding

class MultiPDFDownloadAdapter :
    BaseQuickAdapter<MultiPDFData, MultiPDFViewHolder>(
        R.layout.item_transport_child_view
    ) {

    /**
     * The adapter only reports these actions; it changes no rows itself when they fire.
     */
    interface PDFDownloadListener {
        fun onDelete(id: Int, filePath: String)
        fun onRenderPdf(filePath: String)
        fun onRetry(id: Int)
    }

    /**
     * Stays null until a caller sets it, and while it is null all taps are ignored.
     */
    var downloadListener: PDFDownloadListener? = null

    override fun convert(holder: MultiPDFViewHolder, item: MultiPDFData) {
        val binding = holder.binding

        // The render request carries the file path whatever the row's status.
        binding.root.setOnClickListener {
            downloadListener?.onRenderPdf(item.filePath)
        }

        binding.ivChildFileTypeIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_file_type_pdf
            )
        )
        // A full bind sets title, maximum, current progress and status; later callbacks refresh
        // only the last two.
        binding.transportProgressView.initTitle(item.pdfData.pdfName)
        binding.transportProgressView.initProgress(item.maxProgress)
        binding.transportProgressView.updateProgress(item.curProgress)
        binding.transportProgressView.updateUploadStatus(item.curStatus, item.errorMsg)

        // The lambda reads curStatus when clicked, so it sees changes made by the on* methods
        // after binding; statuses other than 5 and 7 ignore the tap.
        binding.transportProgressView.setOnActionIconClick {
            when (item.curStatus) {
                // failed download: retry
                5 -> downloadListener?.onRetry(item.id)
                // finished download: delete
                7 -> downloadListener?.onDelete(item.id, item.filePath)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MultiPDFViewHolder {
        val binding = ItemTransportChildViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MultiPDFViewHolder(binding)
    }

    fun onStart(task: DownloadTask) {
        // If no row has the task's id, the callback does nothing; with duplicate ids only the
        // first match is updated.
        val position = data.indexOfFirst { it.id == task.id }
        if (position != -1) {
            data[position].curStatus = 2
            notifyItemChanged(position, PAYLOAD_REFRESH_PROGRESS)
        }
    }

    fun onComplete(task: DownloadTask) {
        val position = data.indexOfFirst { it.id == task.id }
        if (position != -1) {
            data[position].curStatus = 7
            notifyItemChanged(position, PAYLOAD_REFRESH_PROGRESS)
        }
    }

    fun onError(task: DownloadTask) {
        val position = data.indexOfFirst { it.id == task.id }
        if (position != -1) {
            val item = data[position]
            item.curStatus = 5
            item.errorMsg = context.getString(R.string.pdf_download_failure)
            notifyItemChanged(position, PAYLOAD_REFRESH_PROGRESS)
        }
    }

    fun onProgress(task: DownloadTask, curProgressPercent: Float) {
        val position = data.indexOfFirst { it.id == task.id }
        if (position != -1) {
            // The fraction is scaled by 100 and truncated, so 0.456 becomes 45.
            data[position].curProgress = (curProgressPercent * 100).toInt()
            notifyItemChanged(position, PAYLOAD_REFRESH_PROGRESS)
        }
    }

    /**
     * Only the first payload is checked; when it is the refresh marker, the title, icon and
     * listeners are left as bound.
     */
    override fun convert(holder: MultiPDFViewHolder, item: MultiPDFData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty() && PAYLOAD_REFRESH_PROGRESS == payloads[0].toString()) {
            val binding = holder.binding
            binding.transportProgressView.updateProgress(item.curProgress)
            binding.transportProgressView.updateUploadStatus(item.curStatus, item.errorMsg)
        }
    }

    companion object {
        const val PAYLOAD_REFRESH_PROGRESS = "payload_refresh_progress"
    }
}
