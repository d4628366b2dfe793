/*
 * Shows a PDF after downloading it, with the screen driven by PdfDownloadPresenter through the
 * PdfDownloadView callbacks. The companion start method puts the URL, title, progress label and
 * file name into the intent. initView reads them back, wires the back, open and reload buttons,
 * and starts the first download. The presenter then reports through downloadProgress,
 * downloadSuccess or downloadFailed, and passes the finished file to showPdf for rendering. The
 * progress label and the MultiStateView state are updated both by the reload button and by these
 * callbacks.
 */
package com.youdao.hardware.common.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.youdao.aladdin.common.R
import com.youdao.aladdin.common.databinding.HwActivityPdfDownloadBinding
import com.youdao.baseapp.views.MultiStateView
import com.youdao.hardware.common.presenter.PdfDownloadPresenter
import com.youdao.hardware.common.view.PdfDownloadView
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import java.io.File

/**
 * desc : 下载并显示pdf
 */
class PdfDownloadActivity : MvpActivity<HwActivityPdfDownloadBinding, PdfDownloadPresenter>(),
    PdfDownloadView {
    private val TAG = PdfDownloadActivity::class.java.simpleName

    private lateinit var pdfUrl: String
    private lateinit var title: String
    private lateinit var loadDesc: String
    private lateinit var pdfName: String

    override fun initView() {
        super.initView()
        // Each extra is force-unwrapped, so launching without start, or leaving out any of the
        // four keys, throws a NullPointerException here.
        pdfUrl = intent.getStringExtra(PDF_URL_KEY)!!
        title = intent.getStringExtra(TITLE_KEY)!!
        loadDesc = intent.getStringExtra(LOAD_DESC_KEY)!!
        pdfName = intent.getStringExtra(PDF_NAME_KEY)!!

        binding.tvTitle.text = title

        // The label is reset to 0% before the first progress callback arrives; a loadDesc of
        // "Loading" reads "Loading 0%".
        binding.tvProgress.text = "$loadDesc 0%"
        binding.msvContent.viewState = MultiStateView.ViewState.CONTENT
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvOpen.setOnClickListener {
            mvpPresenter.openPdf(context = this)
        }
        // The reload button lives inside the ERROR view, so `this` here is that view; if the view
        // or the button is absent, no listener is attached.
        binding.msvContent.getView(MultiStateView.ViewState.ERROR)?.run {
            this.findViewById<CardView>(R.id.bt_reload)?.also { button ->
                button.setOnClickListener {
                    // Retrying restarts the download, then resets the label and switches back to
                    // CONTENT so the progress layout shows again.
                    mvpPresenter.downloadPdf(this@PdfDownloadActivity, pdfUrl, pdfName)
                    binding.tvProgress.text = "$loadDesc 0%"
                    binding.msvContent.viewState = MultiStateView.ViewState.CONTENT
                }
            }
        }

        mvpPresenter.downloadPdf(this, pdfUrl, pdfName)

    }


    override fun createPresenter(): PdfDownloadPresenter {
        return PdfDownloadPresenter(this)
    }

    override fun bind(): HwActivityPdfDownloadBinding {
        return HwActivityPdfDownloadBinding.inflate(layoutInflater)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)

    }

    override fun showPdf(file: File) {
        // Rendering starts at page 0 with 10 spacing between pages; the page-change, load and
        // page-error callbacks only log.
        binding.pdfView.fromFile(file).defaultPage(0).onPageChange { page, pageCount ->
            YdLog.d(TAG, "pdf  $page  $pageCount")
        }.enableAnnotationRendering(true).onLoad {
            YdLog.d(TAG, "pdf $it")
        }.scrollHandle(DefaultScrollHandle(this)).spacing(10).onPageError { page, t ->
            YdLog.e(TAG, "pdf $page $t")
        }.load()
    }

    override fun downloadSuccess() {
        // Only the progress overlay is hidden; the view state stays CONTENT.
        binding.rlProgress.visibility = View.GONE
    }

    override fun downloadFailed() {
        binding.msvContent.viewState = MultiStateView.ViewState.ERROR
    }

    override fun downloadProgress(progress: Int) {
        binding.pbProgress.progress = progress
        binding.tvProgress.text = "$loadDesc $progress%"
    }

    companion object {
        private const val PDF_URL_KEY = "pdfUrl"
        private const val LOAD_DESC_KEY = "loadDesc"
        private const val PDF_NAME_KEY = "pdfName"
        private const val TITLE_KEY = "title"

        @JvmStatic
        fun start(context: Context, pdfUrl: String, title: String, loadDesc: String, pdfName: String) {
            Intent(context, PdfDownloadActivity::class.java).also {
                // A non-Activity context has no task to start into, so NEW_TASK is needed there.
                if (context !is Activity) {
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                it.putExtra(PDF_URL_KEY, pdfUrl)
                it.putExtra(TITLE_KEY, title)
                it.putExtra(LOAD_DESC_KEY, loadDesc)
                it.putExtra(PDF_NAME_KEY, pdfName)
                context.startActivity(it)
            }
        }
    }
}
