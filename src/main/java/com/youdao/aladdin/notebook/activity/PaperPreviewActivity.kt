/*
 * Builds a paper from the given question ids, shows a simulated progress bar while it is built and
 * downloaded as a PDF, then displays the PDF. initView starts the presenter's getTest and the
 * first progress tick. The presenter reports through paperSuccess/paperFailed,
 * downloadSuccess/downloadFailed, downloadProgress and showPdf, and the status flags they set
 * steer the handler's pace. A successful download triggers deleteQuestion, and a successful delete
 * posts a QuestionDeleteEvent on EventBus. The open button calls the presenter's openPdf and
 * records a statistics action.
 */
package com.youdao.aladdin.notebook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.youdao.aladdin.notebook.Injection
import com.youdao.aladdin.notebook.event.QuestionDeleteEvent
import com.youdao.aladdin.notebook.databinding.AlaActivityPaperPreviewBinding
import com.youdao.aladdin.notebook.presenter.PaperPreviewPresenter
import com.youdao.aladdin.notebook.view.PaperPreviewView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class PaperPreviewActivity : MvpActivity<AlaActivityPaperPreviewBinding,PaperPreviewPresenter>(), PaperPreviewView {
    private val TAG: String = "PaperPreviewActivity"
    private lateinit var childId: String
    private lateinit var subject: String
    private lateinit var paperName: String
    private lateinit var questionIds: String
    private var totalProgress: Int = 0
    /**
     * Null means no result yet. The handler speeds up only when this and downloadStatus are both
     * true.
     */
    private var paperStatus: Boolean? = null
    private var downloadStatus: Boolean? = null
    private var downloadProgress: Int = 0
    private val handler = WeakHandler(this)
    override fun initView() {
        super.initView()
        childId = intent.getStringExtra(CHILD_ID_KEY)!!
        subject = intent.getStringExtra(SUBJECT_KEY)!!
        paperName = intent.getStringExtra(PAPER_NAME_KEY)!!
        // The question ids arrive as one string and are passed unchanged to getTest and
        // deleteQuestion.
        questionIds = intent.getStringExtra(QUESTION_LIST_KEY)!!
        YdLog.d(TAG,"$childId $subject $paperName $questionIds")
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvOpen.setOnClickListener {
            mvpPresenter.openPdf(this)
            StatisticsHelper.doActionStatistics(
                null,
                "topic_details_exam_preview_open_click"
            )
        }
        mvpPresenter.getTest(this,childId, paperName, subject, questionIds)
        // Each tick schedules the next, so this single message, sent after 100 ms, starts the
        // whole progress loop.
        handler.sendEmptyMessageDelayed(HANDLER_PROGRESS_WHAT,100)
    }

    override fun createPresenter(): PaperPreviewPresenter {
        return PaperPreviewPresenter(this, Injection.providePaperPreviewRepository())
    }

    override fun bind(): AlaActivityPaperPreviewBinding {
        return AlaActivityPaperPreviewBinding.inflate(layoutInflater)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this,msg)
    }

    override fun showPdf(file: File) {
        // Opens at the first page with spacing 10 between pages. Page errors are only logged.
        binding.pdfView.fromFile(file)
            .defaultPage(0)
            .onPageChange { page, pageCount -> YdLog.d(TAG, "pdf  $page  $pageCount")}
            .enableAnnotationRendering(true)
            .onLoad { pages -> YdLog.d(TAG, "pdf $pages") }
            .scrollHandle(DefaultScrollHandle(this))
            .spacing(10)
            .onPageError { page, t -> YdLog.e(TAG, "pdf $page $t") }
            .load()
    }

    override fun paperSuccess() {
        paperStatus = true
    }

    override fun paperFailed() {
        paperStatus = false
        ToastUtils.show(this,"组卷失败，请稍后再试")
    }

    override fun downloadProgress(progress: Int) {
        downloadProgress = progress
    }

    override fun delQuestionSuccess() {
        EventBus.getDefault().post(QuestionDeleteEvent())
    }

    override fun downloadSuccess() {
        downloadStatus = true
        // This screen deletes the questions only after the PDF download succeeds, so a failed
        // build or download leaves them in place.
        mvpPresenter.deleteQuestion(childId,subject,questionIds)
    }

    override fun downloadFailed() {
        downloadStatus = false
        ToastUtils.show(this,"下载pdf失败，请稍后再试")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the self-rescheduling loop stops once the screen is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val CHILD_ID_KEY = "childId"
        private const val SUBJECT_KEY = "subject"
        private const val PAPER_NAME_KEY = "paperName"
        private const val QUESTION_LIST_KEY = "quesIds"
        private const val HANDLER_PROGRESS_WHAT = 13601
        @JvmStatic
        fun start(
            context: Context,
            childId: String,
            subject: String,
            paperName: String,
            questionIds: String
        ) {
            val intent = Intent(context, PaperPreviewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(SUBJECT_KEY, subject)
            intent.putExtra(PAPER_NAME_KEY, paperName)
            intent.putExtra(QUESTION_LIST_KEY, questionIds)
            context.startActivity(intent)
        }

    }
    // Drives the simulated progress bar; it runs fast once the paper is built and downloaded
    inner class WeakHandler(activity: PaperPreviewActivity) : Handler() {
        private val mActivity : WeakReference<PaperPreviewActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HANDLER_PROGRESS_WHAT) {
                // Each tick adds one percent, so at most 100 ticks run before the bar hides.
                totalProgress++
                binding.pbProgress.progress = totalProgress
                binding.tvProgress.text = "试卷生成中 ${totalProgress}%"
                // At 100 the progress container is hidden and no further tick is scheduled.
                if (totalProgress >= 100) {
                    binding.rlProgress.visibility = View.GONE
                } else {
                    // Once both flags are true, ticks come every 10 ms. From 40%, the remaining 60
                    // steps take about 0.6 s.
                    if (paperStatus == true && downloadStatus == true) {
                        sendEmptyMessageDelayed(HANDLER_PROGRESS_WHAT,10)
                    } else {
                        // Until then it paces itself at 100 ms per step below 90, 1 s per step up
                        // to 95, and 5 s per step after that. From the start, that reaches 90 at
                        // about 9 s, 95 at 14 s and 100 at 39 s. If either flag stays false or
                        // null, the bar follows this slow path all the way to 100.
                        if (totalProgress < 90)  {
                            sendEmptyMessageDelayed(HANDLER_PROGRESS_WHAT,100)
                        } else if (totalProgress < 95) {
                            sendEmptyMessageDelayed(HANDLER_PROGRESS_WHAT,1000)
                        } else {
                            sendEmptyMessageDelayed(HANDLER_PROGRESS_WHAT,5000)
                        }
                    }
                }
            }
        }
    }
}
