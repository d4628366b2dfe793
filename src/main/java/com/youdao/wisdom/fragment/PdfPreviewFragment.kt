/*
 * Shows a PDF inside a fragment, either by downloading a URL passed in its arguments or by first
 * asking a server to generate a copybook PDF and then downloading the link it returns. The first
 * visible resume calls loadPdf. loadPdf picks the path from pdfFrom, and both paths end in
 * downloadPdf, whose completed callback hands the saved file to showPdf. While the server builds
 * the file, a timed ValueAnimator moves a simulated progress bar. Real download progress then
 * takes over the same bar and never moves it backwards. Larger request payloads are passed by id
 * through the static mPdfExtraDataMap instead of the Bundle, and share, print and statistics calls
 * use the downloaded file and the stored copyBookType.
 */
package com.youdao.wisdom.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.youdao.apisupport.FileProviderUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.helper.DisposableManager
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView.ViewState
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.CopyBookRequestData
import com.youdao.wisdom.databinding.FragmentPdfPreivewBinding
import com.youdao.wisdom.helper.PointsReportConfig
import com.youdao.wisdom.print.PrintManager
import com.youdao.wisdom.services.PdfPreviewService
import com.youdao.wisdom.services.bean.PdfResult
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.roundToInt

class PdfPreviewFragment : MvvmFragment<FragmentPdfPreivewBinding>() {
    /**
     * Log tag used by the PDF view callbacks in showPdf.
     */
    private val TAG = "PdfPreviewFragment"

    /**
     * Error code shown in the toast when a generation request fails locally, that is a null result
     * or an Rx error, rather than with a server code; it stays 0.
     */
    private var PDF_LOCAL_ERROR = 0

    /**
     * Keeps onResume from loading more than once; a later load happens only through the reload
     * button.
     */
    private var isLoaded: Boolean = false
    /**
     * JSON request payload taken out of mPdfExtraDataMap in initView. Keeping it in this field
     * lets a reload parse it again after the map entry is gone.
     */
    private var pdfExtraData: String? = null
    /**
     * Only the most recently started animator is kept, so stopAnimator can cancel that one alone.
     */
    private var progressValueAnimator: ValueAnimator? = null
    /**
     * Set only when a download completes; share and print read it, and both expect a finished
     * file.
     */
    private var pdfFile: File? = null

    private var pdfUrl: String? = null
    private var title: String? = null
    private var loadDesc: String? = null
    private var pdfName: String? = null
    private var pdfExtraDataId: String? = null
    private var mDownLoadTask: DownloadTask? = null
    /**
     * Holds the Rx subscriptions of the generation requests so they are tied to this fragment.
     */
    private val disposableManager: DisposableManager = DisposableManager(this)
    /**
     * The options.type of the last copybook request; the statistics methods match it against "0"
     * and "1".
     */
    private var copyBookType: String? = null
    /**
     * Nullable because it is read through arguments?.getInt. A missing key gives 0 and missing
     * arguments give null, and both fall into the plain URL branch of loadPdf.
     */
    private var pdfFrom: Int? = null

    override fun onResume() {
        super.onResume()
        // Loads only on the first resume while visible, so returning from the share chooser or
        // print dialog does not download again.
        if (!isHidden && !isLoaded) {
            isLoaded = true
            loadPdf()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the fake progress only when the activity is finishing; a plain pause lets it
        // keep running.
        if (activity?.isFinishing == true) {
            stopAnimator()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the download on destroy keeps the listener from touching a dead binding. The
        // canceled callback is empty, so cancelling changes nothing on screen.
        mDownLoadTask?.cancel()
        mDownLoadTask = null
    }

    private fun addDisposable(disposable: Disposable) {
        disposableManager.add(disposable)
    }

    override fun initView() {
        super.initView()
        pdfUrl = arguments?.getString(PDF_URL_KEY)
        title = arguments?.getString(TITLE_KEY)
        // A missing loading description becomes a single space rather than null, so showLoading
        // always takes the formatted-tip branch.
        loadDesc = arguments?.getString(LOAD_DESC_KEY) ?: " "
        pdfName = arguments?.getString(PDF_NAME_KEY)
        pdfFrom = arguments?.getInt(PDF_FROM_KEY)
        pdfExtraDataId = arguments?.getString(PDF_EXTRA_DATA_ID)
        pdfExtraDataId?.let {
            // remove makes this a one-time hand-off, so a second fragment built with the same id
            // gets null here and ends in the error state.
            pdfExtraData = mPdfExtraDataMap.remove(it)
        }
        // Resets the progress text and bar to 0 before any load begins.
        binding.tvProgress.text = String.format(Locale.CHINA, "%d%%", 0)
        binding.progressBarHorizontal.progress = 0
        binding.msvContent.viewState = ViewState.CONTENT
        binding.msvContent.getView(ViewState.ERROR)?.findViewById<CardView?>(R.id.bt_reload)
            ?.setOnClickListener {
                // Retries the whole flow, including the server request for copybooks, using the
                // cached pdfExtraData.
                loadPdf()
            }
        binding.tvSend.setOnClickListener {
            // Points are reported for any copybook source before the share sheet opens.
            checkPointsReport()
            doClickExportReport()
            val intent = Intent(Intent.ACTION_SEND)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The file is shared through a FileProvider content URI with read and write grants,
            // because it lives in the app's private filesDir.
            val uri = FileProviderUtils.getUriForFile(requireContext(), pdfFile)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.type = "application/pdf"
            try {
                // A failure to open the chooser is only printed, so the user sees nothing.
                startActivity(Intent.createChooser(intent, null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.tvPrint.setOnClickListener {
            // Nothing happens if no file has been downloaded yet.
            pdfFile?.path?.let { it1 -> PrintManager.print(requireContext(), it1) }
        }
        // The share and print bar stays hidden until hideLoading shows it.
        binding.clBottomContainer.isInvisible = true
    }

    private fun checkPointsReport() {
        // The range 1..4 covers all four copybook sources; a null pdfFrom is not in the range, so
        // no report is made.
        if (pdfFrom in PDF_FROM_COPY_BOOK_CHINESE..PDF_FROM_COPY_BOOK_MATTS) {
            PointsReportConfig("all", "", listOf("zicidayin")).checkPointsAndReport()
        }
    }

    private fun showPdf(file: File) {
        // Download callbacks can arrive after the fragment is detached, so this avoids
        // requireContext failing.
        if (!isAdded) {
            return
        }
        binding.pdfView.fromFile(file).defaultPage(0).onPageChange { page: Int, pageCount: Int ->
            YdLog.d(
                TAG,
                "pdf  $page  $pageCount"
            )
        }.enableAnnotationRendering(true).onLoad { nbPages: Int ->
            YdLog.d(TAG, "pdf $nbPages")
            // Statistics go out only after the viewer reports the document as loaded, not when the
            // download finishes.
            pdfLoadedReport()
        }.scrollHandle(
            DefaultScrollHandle(
                requireContext()
            )
        ).spacing(10).onPageError { page: Int, t: Throwable? ->
            YdLog.e(
                TAG,
                "pdf $page $t"
            )
        }.load()
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): FragmentPdfPreivewBinding {
        return FragmentPdfPreivewBinding.inflate(layoutInflater)
    }

    override fun initObserver() {

    }

    private fun requestCopyBookZnPdf(select: String?, type: String?) {
        // Shows the progress UI and starts the simulated bar, because the server takes an unknown
        // time to generate the file.
        showLoading()
        startAnimator()
        val disposable = CommonErrorResult.wrapObservable(
            ProviderFactory.getNetServiceProvider()[PdfPreviewService::class.java].buildCopyBookZnPdf(
                select, type
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pdfResult ->
                if (pdfResult == null) {
                    // A null result is handled like a network error and reported with the local
                    // code 0.
                    serverError(PDF_LOCAL_ERROR)
                } else {
                    // Code 0 goes on to download; any other code is shown to the user.
                    dealServerPdfResult(pdfResult)
                }

            }) {
                serverError(PDF_LOCAL_ERROR)
            }
        // Registering the subscription ties its lifetime to this fragment through
        // disposableManager.
        addDisposable(disposable)
    }

    /**
     * Same flow as requestCopyBookZnPdf, but with the grade, semester and textbook version needed
     * by the English endpoint.
     */
    private fun requestCopyBookEnPdf(
        grade: String?, semester: String?, tbversion: String?, select: String?, type: String?,
    ) {
        showLoading()
        startAnimator()
        val disposable = CommonErrorResult.wrapObservable(
            ProviderFactory.getNetServiceProvider()[PdfPreviewService::class.java].buildCopyBookEnPdf(
                grade, semester, tbversion, select, type
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it == null) {
                serverError(PDF_LOCAL_ERROR)
            } else {
                dealServerPdfResult(it)
            }
        }) {
            serverError(PDF_LOCAL_ERROR)
        }
        addDisposable(disposable)
    }

    private fun dealServerPdfResult(pdfResult: PdfResult) {
        // Code 0 means the server built the file. Even so, an empty URL is treated as a failure
        // with its own toast instead of the server error message.
        if (pdfResult.code == 0) {
            if (TextUtils.isEmpty(pdfResult.data.pdfUrl)) {
                ToastUtils.show(AppContext.context(), getString(R.string.pdf_url_empty))
                hideLoading()
                binding.msvContent.viewState = ViewState.ERROR
                return
            }
            val pdfUrl: String = pdfResult.data.pdfUrl
            val pdfName: String = pdfResult.data.pdfName
            // Uses the server's file name, so completed looks for the file under that name in
            // filesDir.
            downloadPdf(pdfUrl, pdfName)
        } else {
            serverError(pdfResult.code)
        }
    }

    private fun serverError(errorCode: Int) {
        hideLoading()
        // The error code is put into the message, so a server failure shows its own code and local
        // failures show 0.
        ToastUtils.show(AppContext.context(), getString(R.string.service_error, errorCode))
        binding.msvContent.viewState = ViewState.ERROR
    }

    private fun downloadPdf(pdfUrl: String, pdfName: String) {
        if (!isAdded) {
            return
        }
        // Stops the simulated bar so real byte progress can take over. The bar keeps the value the
        // animator reached, for example 90.
        stopAnimator()
        val task = DownloadTask.Builder(pdfUrl, requireContext().filesDir)
            .setFilename(pdfName)
            .setMinIntervalMillisCallbackProcess(30)
            .setPassIfAlreadyCompleted(false)
            .build()

        // Kept so onDestroy can cancel it.
        mDownLoadTask = task

        task.enqueue(object : DownloadListener3() {
            override fun warn(task: DownloadTask) {}

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun connected(
                task: DownloadTask,
                blockCount: Int,
                currentOffset: Long,
                totalLength: Long,
            ) {
            }

            override fun progress(
                task: DownloadTask,
                currentOffset: Long,
                totalLength: Long
            ) {
                // Percentage of bytes received, for example 512000 of 2048000 bytes gives 25.
                val targetProgress = (currentOffset * 100.0f / totalLength).roundToInt()
                // Taking the larger value keeps the bar from moving backwards. If the animator
                // stopped at 90, a real value of 25 still shows 90 until the download passes it.
                val newProgress =
                    max(targetProgress, binding.progressBarHorizontal.progress)
                binding.tvProgress.text = String.format("%s%%", newProgress)
                binding.progressBarHorizontal.progress = newProgress
            }

            override fun completed(task: DownloadTask) {
                if (!isAdded) {
                    return
                }
                hideLoading()
                // Rebuilds the path from the same filesDir and name the task was given, and keeps
                // it for share and print.
                pdfFile = File(requireContext().filesDir, pdfName)
                pdfFile?.let {
                    showPdf(it)
                } ?: let {
                    binding.msvContent.viewState = ViewState.ERROR
                }
            }

            override fun canceled(task: DownloadTask) {
            }

            override fun error(task: DownloadTask, e: Exception) {
                // A failed download shows the error view, and its reload button calls loadPdf
                // again.
                hideLoading()
                binding.msvContent.viewState = ViewState.ERROR
            }

            override fun started(task: DownloadTask) {
            }
        })
    }

    private fun loadPdf() {
        // Clears any earlier error view before retrying.
        binding.msvContent.viewState = ViewState.CONTENT
        when (pdfFrom) {
            PDF_FROM_COPY_BOOK_CHINESE -> {
                val data = pdfExtraData?.let {
                    // The payload is the JSON passed through mPdfExtraDataMap; missing data or
                    // missing options lead to the error state below.
                    GsonInstance.gson.fromJson(
                        it, CopyBookRequestData::class.java
                    )
                }
                val options = data?.options
                if (options != null) {
                    // Stored for doClickExportReport and pdfLoadedReport, which tell copy mode
                    // ("0") from practice mode ("1").
                    copyBookType = options.type
                    // selects is sent as its toString form, whatever its type.
                    requestCopyBookZnPdf(options.selects?.toString(), options.type)
                } else {
                    hideLoading()
                    binding.msvContent.viewState = ViewState.ERROR
                }
            }
            PDF_FROM_COPY_BOOK_ENGLISH -> {
                val data = pdfExtraData?.let {
                    GsonInstance.gson.fromJson(
                        it, CopyBookRequestData::class.java
                    )
                }
                val options = data?.options
                if (options != null) {
                    copyBookType = options.type
                    requestCopyBookEnPdf(
                        options.grade,
                        options.semester,
                        options.tbversion,
                        options.selects?.toString(),
                        options.type
                    )
                } else {
                    hideLoading()
                    binding.msvContent.viewState = ViewState.ERROR
                }

            }
            else -> {
                val url = pdfUrl
                if (url != null) {
                    showLoading()
                    // Without a name, the current time in milliseconds is used as the file name in
                    // filesDir.
                    downloadPdf(url, pdfName ?: System.currentTimeMillis().toString())
                } else {
                    hideLoading()
                    binding.msvContent.viewState = ViewState.ERROR
                }
            }
        }
    }


    private fun hideLoading() {
        // Ends any simulated progress, hides the progress panel and shows the share and print bar.
        // Every success and failure path calls it.
        stopAnimator()
        binding.llProgressContainer.isVisible = false
        binding.clBottomContainer.isVisible = true
    }

    private fun showLoading() {
        // isInvisible keeps the bottom bar's space in the layout while it is hidden.
        binding.clBottomContainer.isInvisible = true
        binding.llProgressContainer.isVisible = true
        binding.tvProgress.text = String.format(Locale.CHINA, "%d%%", 0)
        binding.progressBarHorizontal.progress = 0
        // Puts loadDesc into the tip text; the plain tip is used only if loadDesc is null.
        binding.tvTips.text = loadDesc?.let {
            getString(R.string.pdf_generate_loading_tip, it)
        } ?: let {
            getString(R.string.pdf_generate_normal_loading_tip)
        }
    }

    private fun startAnimator() {
        // Moves through 0, 60, 90, 97 and 99 over 60 seconds and never reaches 100. The five
        // values sit at even steps of the eased fraction, so 60 is reached a quarter of the way
        // through and 99 only at the end.
        progressValueAnimator =
            ValueAnimator.ofInt(0, 60, 90, 97, 99).setDuration(60000)
        progressValueAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressValueAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            val currentProgress = binding.progressBarHorizontal.progress
            // Writes only when the bar is still at 0 or the new value is not lower, so the bar
            // never goes backwards.
            if (currentProgress <= 0 || value >= currentProgress) {
                binding.tvProgress.text = String.format("%s%%", value)
                binding.progressBarHorizontal.progress = value
            }
        }
        progressValueAnimator?.start()
    }

    private fun stopAnimator() {
        // cancel is called only on a running animator.
        if (progressValueAnimator?.isRunning == true) {
            progressValueAnimator?.cancel()
        }
    }

    companion object {
        private const val COPY_BOOK_PDF_TYPE = "copy_book_pdf_type"
        private const val PDF_EXTRA_DATA_ID = "pdf_extra_data_id"
        private const val LOAD_DESC_KEY = "loadDesc"
        private const val PDF_NAME_KEY = "pdfName"
        private const val PDF_URL_KEY = "pdfUrl"
        private const val TITLE_KEY = "title"
        private const val PDF_FROM_KEY = "pdf_from"
        const val PDF_FROM_COPY_BOOK_CHINESE = 1
        const val PDF_FROM_COPY_BOOK_ENGLISH = 2
        const val PDF_FROM_COPY_BOOK_BAR = 3
        const val PDF_FROM_COPY_BOOK_MATTS = 4


        // 外部传入的数据先暂存在这里，只传 id，再从这里取数据
        val mPdfExtraDataMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()


        /**
         * Serialises any object to JSON with Gson, stores it under a new random UUID and returns
         * the id for the arguments.
         */
        private fun createPdfDataId(obj: Any?): String {
            val id = UUID.randomUUID().toString()
            mPdfExtraDataMap[id] =
                Gson().toJson(obj)
            return id
        }

        /**
         * Same as createPdfDataId, but stores the string as given. The entry stays in the map
         * until a fragment reads the id in initView.
         */
        fun createPdfStrDataId(data: String): String {
            val id = UUID.randomUUID().toString()
            mPdfExtraDataMap[id] = data
            return id
        }

        /**
         * Sources equal to -1 take the plain URL branch of loadPdf.
         */
        val PDF_FROM_VAUE_DEFAULT = -1

        @JvmStatic
        fun makeArgs(
            pdfUrl: String, title: String, loadDesc: String?, pdfName: String,pdfFrom:Int = PDF_FROM_VAUE_DEFAULT
        ): Bundle {
            return Bundle().apply {
                putString(PDF_URL_KEY, pdfUrl)
                putString(TITLE_KEY, title)
                putString(LOAD_DESC_KEY, loadDesc)
                putString(PDF_NAME_KEY, pdfName)
                putInt(PDF_FROM_KEY, pdfFrom)
            }
        }

        @JvmStatic
        fun makeArgs(
            pdfUrl: String, title: String, loadDesc: String?, pdfName: String, extraDataId: String,pdfFrom:Int = PDF_FROM_VAUE_DEFAULT
        ): Bundle {
            return Bundle().apply {
                putString(PDF_URL_KEY, pdfUrl)
                putString(TITLE_KEY, title)
                putString(LOAD_DESC_KEY, loadDesc)
                putString(PDF_EXTRA_DATA_ID, extraDataId)
                putString(PDF_NAME_KEY, pdfName)
                putInt(PDF_FROM_KEY, pdfFrom)
            }
        }
        @JvmStatic
        fun makeCopyBookSubjectArgs(
            extraDataId: String,
            pdfFrom: Int = PDF_FROM_VAUE_DEFAULT
        ): Bundle {
            return Bundle().apply {
                putString(PDF_EXTRA_DATA_ID, extraDataId)
                putInt(PDF_FROM_KEY, pdfFrom)
            }
        }
    }

    private fun doClickExportReport() {
        // Sends an export-click event keyed by source. For sources 1 and 2, a copyBookType other
        // than "0" or "1" sends nothing.
        when (pdfFrom) {
            PDF_FROM_COPY_BOOK_CHINESE -> {
                when (copyBookType) {
                    "0" -> AppContext.doActionStatistics(
                        arrayOf("from", "copy"), "copybook_pdf_page_zh_export_click"
                    )
                    "1" -> AppContext.doActionStatistics(
                        arrayOf("from", "practice"), "copybook_pdf_page_zh_export_click"
                    )
                }
            }
            PDF_FROM_COPY_BOOK_ENGLISH -> {
                when (copyBookType) {
                    "0" -> AppContext.doActionStatistics(
                        arrayOf("from", "copy"), "copybook_pdf_page_en_export_click"
                    )
                    "1" -> AppContext.doActionStatistics(
                        arrayOf("from", "practice"), "copybook_pdf_page_en_export_click"
                    )
                }
            }
            PDF_FROM_COPY_BOOK_BAR -> {
                // BAR and MATTS send their event no matter what copyBookType is, since only
                // sources 1 and 2 set it.
                AppContext.doActionStatistics(
                    arrayOf("from", "bar"), "copybook_pdf_page_en_export_click"
                )
            }
            PDF_FROM_COPY_BOOK_MATTS -> {
                AppContext.doActionStatistics(
                    arrayOf("from", "matts"), "copybook_pdf_page_zh_export_click"
                )
            }
        }
    }

    private fun pdfLoadedReport() {
        // Sends a view event once the PDF viewer has loaded the document, using the same source
        // and type matching as doClickExportReport.
        when (pdfFrom) {
            PDF_FROM_COPY_BOOK_CHINESE -> {
                when (copyBookType) {
                    "0" -> AppContext.doShowStatistics(
                        null, "copybook_pdf_page_zh_copy_view"
                    )
                    "1" -> AppContext.doShowStatistics(
                        null, "copybook_pdf_page_zh_practice_view"
                    )
                }
            }
            PDF_FROM_COPY_BOOK_ENGLISH -> {
                when (copyBookType) {
                    "0" -> AppContext.doShowStatistics(
                        null, "copybook_pdf_page_en_copy_view"
                    )
                    "1" -> AppContext.doShowStatistics(
                        null, "copybook_pdf_page_en_practice_view"
                    )
                }
            }
            PDF_FROM_COPY_BOOK_BAR -> {
                // The URL-download sources 3 and 4 have fixed event names.
                AppContext.doShowStatistics(
                    null, "copybook_pdf_page_en_bar_view"
                )
            }
            PDF_FROM_COPY_BOOK_MATTS -> {
                AppContext.doShowStatistics(
                    null, "copybook_pdf_page_zh_matts_view"
                )
            }
        }
    }
}
