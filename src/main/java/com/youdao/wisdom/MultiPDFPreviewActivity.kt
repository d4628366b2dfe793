/*
 * Downloads a list of PDFs passed in as JSON into the app's files directory, shows each download's
 * progress in a list, and lets the user open a finished file in an in-page viewer to share or
 * print it. The companion startActivity serializes the list, initData parses it, and
 * initMultiPDFData builds one DownloadTask per entry. Each list row carries the same id as its
 * task, and one shared listener forwards every download event to the adapter. The adapter's
 * callbacks then retry, delete or render an entry. isRenderPdf and curRenderPath hold whether the
 * viewer is open and which file it shows, and the back handling and the send and print buttons
 * read that state.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.gson.reflect.TypeToken
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.apisupport.FileProviderUtils
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.wisdom.adapter.MultiPDFDownloadAdapter
import com.youdao.wisdom.bean.MultiPDFData
import com.youdao.wisdom.databinding.ActivityMultiPdfPreviewBinding
import com.youdao.wisdom.print.PrintManager
import com.youdao.wisdom.services.bean.PdfResult
import com.youdao.wisdombase.WisdomNormalActivity
import java.io.File

/**
 * PDF预览页面
 */
class MultiPDFPreviewActivity : WisdomNormalActivity<ActivityMultiPdfPreviewBinding>() {

    /**
     * True while the PDF viewer is showing, so back goes to the list instead of closing the page.
     */
    private var isRenderPdf = false
    /**
     * Path of the file open in the viewer, or null while the list is showing; send and print do
     * nothing while it is null.
     */
    private var curRenderPath: String? = null
    private var pdfType = 0
    /**
     * Kept in the same order as the adapter's rows, so one index finds both a task and its row
     * when deleting.
     */
    val multiTaskList = mutableListOf<DownloadTask>()
    val adapter = MultiPDFDownloadAdapter()
    /**
     * Shared by every task, so each callback finds its row through the task passed in.
     */
    private val multiDownloadListener3 = object : DownloadListener3() {
        override fun started(task: DownloadTask) {
            adapter.onStart(task)
        }

        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // Fraction of bytes received, for example 512 of 1024 gives 0.5.
            adapter.onProgress(task, currentOffset.toFloat() / totalLength)
        }

        override fun error(task: DownloadTask, e: Exception) {
            adapter.onError(task)
        }

        override fun warn(task: DownloadTask) {

        }

        override fun completed(task: DownloadTask) {
            adapter.onComplete(task)
        }

        override fun canceled(task: DownloadTask) {

        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

        }
    }

    override fun initViews() {
        mContentBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mContentBinding.recyclerView.adapter = adapter
        // With no item animator, the frequent progress updates do not replay change animations.
        mContentBinding.recyclerView.itemAnimator = null
        setPageTitle(intent?.getStringExtra(MULTI_PDF_PREVIEW_TITLE) ?: "")
        mContentBinding.tvSend.setOnClickListener {
            if (curRenderPath == null) {
                return@setOnClickListener
            }
            // The file goes out through a FileProvider URI with read access granted, so the
            // receiving app can open it without direct path access.
            val intentShare = Intent(Intent.ACTION_SEND).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                this.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                this.putExtra(
                    Intent.EXTRA_STREAM, FileProviderUtils.getUriForFile(
                        this@MultiPDFPreviewActivity, File(curRenderPath!!)
                    )
                )
                this.type = "application/pdf"
            }
            try {
                startActivity(Intent.createChooser(intentShare, null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Logged after the try block, so it runs even if no share target could be launched.
            AppContext.doActionStatistics(
                arrayOf("from", pdfType.toString()),
                "page_pdf_export_general_click"
            )

        }
        mContentBinding.tvPrint.setOnClickListener {
            if (curRenderPath != null) PrintManager.print(this, curRenderPath!!)
        }
    }

    override fun initData() {
        val resultList = GsonUtils.fromJson<List<PdfResult.Data>>(
            intent?.getStringExtra(MULTI_PDF_PREVIEW_DATA),
            object : TypeToken<List<PdfResult.Data>>() {}.type
        )
        initMultiPDFData(resultList)
    }

    private fun initMultiPDFData(resultList: List<PdfResult.Data>) {
        mContentBinding.clBottomContainer.isVisible = false
        mContentBinding.pdfView.isVisible = false
        mContentBinding.recyclerView.isVisible = true
        adapter.downloadListener = object : MultiPDFDownloadAdapter.PDFDownloadListener {
            override fun onRetry(id: Int) {
                // Enqueues the task with the given id again, reusing the shared listener; an
                // unknown id does nothing.
                multiTaskList.firstOrNull { it.id == id }?.enqueue(multiDownloadListener3)
            }

            override fun onDelete(id: Int, filePath: String) {
                val dialog = CommonDialog2(this@MultiPDFPreviewActivity)
                dialog.setContent(
                    getString(R.string.multi_pdf_dialog_title),
                    getString(R.string.multi_pdf_dialog_subtitle),
                    getString(R.string.multi_pdf_dialog_cancel),
                    getString(R.string.multi_pdf_dialog_ok)
                )
                dialog.setOnButtonClickListener(object : CommonDialog2.OnButtonClickListener {
                    override fun onLeftButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onRightButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                        // Tasks and rows share order, so the task's index is also its row index in
                        // the adapter.
                        val index = multiTaskList.indexOfFirst { it.id == id }
                        // Only a task still in the list removes its file and row, so a repeated
                        // confirm for the same id changes nothing.
                        if (index != -1) {
                            multiTaskList.removeAt(index)
                            FileUtils.delete(filePath)
                            adapter.removeAt(index)
                        }
                    }

                })
                dialog.show()
            }

            override fun onRenderPdf(filePath: String) {
                renderPdf(filePath)
            }

        }
        val list = mutableListOf<MultiPDFData>()
        resultList.forEach {
            // Entries whose name would resolve outside filesDir get no task and no row.
            if (!isInFilesDir(it.pdfName)) return@forEach
            val task = DownloadTask.Builder(it.pdfUrl, filesDir)
                .setFilename(it.pdfName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(false).build().apply {
                    multiTaskList.add(this)
                }
            list.add(
                MultiPDFData(
                    task.id, it, filePath = "${filesDir}${File.separator}${it.pdfName}"
                )
            )
        }
        adapter.setList(list)
        // All tasks are enqueued only after the adapter holds its rows, so early callbacks find a
        // matching row.
        multiTaskList.forEach {
            it.enqueue(multiDownloadListener3)
        }
    }

    /**
     * A null name passes. Other names must resolve to a canonical path strictly under filesDir, so
     * a name like "../x.pdf" fails.
     */
    private fun isInFilesDir(name: String?): Boolean {
        if (name == null) return true
        // Canonicalizing the base as well means both paths compare in the same resolved form.
        val base = filesDir.canonicalFile
        return File(base, name).canonicalPath.startsWith(base.path + File.separator)
    }

    /**
     * Leaves the list in place and only hides the viewer and its bottom bar.
     */
    private fun backToPDFList() {
        isRenderPdf = false
        curRenderPath = null
        mContentBinding.pdfView.isVisible = false
        mContentBinding.clBottomContainer.isVisible = false
    }

    /**
     * Shows the viewer with the share and print bar, starting at the first page, with annotations
     * drawn and 10 units between pages.
     */
    private fun renderPdf(filePath: String) {
        isRenderPdf = true
        curRenderPath = filePath
        mContentBinding.clBottomContainer.isVisible = true
        mContentBinding.pdfView.apply {
            isVisible = true
            fromFile(File(filePath)).defaultPage(0).onPageChange { _, _ ->

            }.enableAnnotationRendering(true).onLoad {

            }.scrollHandle(DefaultScrollHandle(this@MultiPDFPreviewActivity)).spacing(10)
                .onPageError { _, _ ->

                }.load()
        }
    }

    override fun onBackPressed() {
        if (isRenderPdf) {
            backToPDFList()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only delegates to the parent.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
    }

    override fun onClick(v: View?) {
        // Mirrors onBackPressed: the arrow closes the viewer first and finishes the page only from
        // the list.
        if (v?.id == R.id.iv_back_arrow) {
            if (isRenderPdf) {
                backToPDFList()
            } else {
                finish()
            }
        }
    }

    override fun isRightOptionsExits(): Boolean {
        return false
    }

    override fun getMainContentViewLayoutId(): Int {
        return R.layout.activity_multi_pdf_preview
    }

    companion object {

        private const val MULTI_PDF_PREVIEW_TYPE = "multi_pdf_preview_type"

        //标题
        private const val MULTI_PDF_PREVIEW_TITLE = "multi_pdf_preview_title"

        /**pdf列表数据,{[PdfResult.Data]}*/
        private const val MULTI_PDF_PREVIEW_DATA = "multi_pdf_preview_data"

        /**
         * The list is sent as a JSON string under MULTI_PDF_PREVIEW_DATA, and initData parses it
         * back from there.
         */
        fun startActivity(
            context: Context, title: String, type: Int, list: List<PdfResult.Data>
        ) {
            val intent = Intent(context, MultiPDFPreviewActivity::class.java)
            intent.putExtra(MULTI_PDF_PREVIEW_TITLE, title)
            intent.putExtra(MULTI_PDF_PREVIEW_DATA, GsonUtils.toJson(list))
            intent.putExtra(MULTI_PDF_PREVIEW_TYPE, type)
            // Starting from a non-Activity context needs a new task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
