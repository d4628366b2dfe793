/*
 * Shows one question's image and lets the user toggle between the original binary image and a
 * version with the answer erased, then save the chosen version to the question. Intent extras
 * supply the ids, both image URLs and the clean state at launch. isClean tracks the toggle while
 * originIsClean keeps the launched value, and a save is only attempted when the two differ. Images
 * arrive either from Glide in showImage or from the presenter through refreshImage, and both paths
 * store the bitmap and hide the loading view. After a successful save, modifySuccess posts a
 * QuestionRefreshEvent and closes the screen.
 */
package com.youdao.aladdin.notebook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youdao.aladdin.notebook.Injection
import com.youdao.aladdin.notebook.R
import com.youdao.aladdin.notebook.databinding.AlaActivityCleanAnswerBinding
import com.youdao.aladdin.notebook.event.QuestionRefreshEvent
import com.youdao.aladdin.notebook.model.source.CleanAnswerDataResource
import com.youdao.aladdin.notebook.presenter.CleanAnswerPresenter
import com.youdao.aladdin.notebook.view.CleanAnswerView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.widget.LoadingView
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.appbase.utils.StatusBarUtil
import com.youdao.luna.businessbase.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class CleanAnswerActivity : MvpActivity<AlaActivityCleanAnswerBinding, CleanAnswerPresenter>(),
    CleanAnswerView {
    private val TAG = "CleanAnswerActivity"
    private var childYid: String? = null
    private var questionId: String? = null
    private var binaryImageUrl: String? = null
    private var eraseAnswerImageUrl: String? = null
    /**
     * Holds the last image displayed. When no erased URL exists, this is the bitmap handed to the
     * presenter's cleanAnswer, so it is normally the binary image loaded before the toggle.
     */
    private var bitmap: Bitmap? = null
    private var isClean: Boolean = false
    /**
     * Holds the clean state at launch. It is compared with isClean both to skip a save and to
     * choose the finish icon.
     */
    private var originIsClean = false

    override fun initView() {
        super.initView()
        setStatusBarColor()
        childYid = intent.getStringExtra(CHILD_ID_KEY)
        questionId = intent.getStringExtra(QUESTION_ID_KEY)
        binaryImageUrl = intent.getStringExtra(BINARY_IMG_URL_KEY)
        eraseAnswerImageUrl = intent.getStringExtra(ERASE_IMG_URL_KEY)
        YdLog.d(TAG, "$childYid $questionId $binaryImageUrl $eraseAnswerImageUrl")
        originIsClean = intent.getBooleanExtra(IS_CLEAN_KEY,false)
        isClean = originIsClean

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivFinish.setOnClickListener {
            // Nothing has changed since launch, so there is nothing to save.
            if (isClean == originIsClean) {
                return@setOnClickListener
            }
            // If either id is missing the tap does nothing. With both present, the URL saved is
            // the erased one when clean is on and the binary one otherwise.
            if (childYid != null && questionId != null){
                if (isClean) {
                    mvpPresenter.modifyQuestionData(childYid!!,questionId!!, eraseAnswerImageUrl!!)
                    StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "topic_details_erase_confirm_click")
                }else {
                    mvpPresenter.modifyQuestionData(childYid!!,questionId!!, binaryImageUrl!!)
                    StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "topic_details_erase_confirm_click")
                }
            }
        }

        binding.ivClean.setOnClickListener {
            // The loading view stays visible until showImage's callback or refreshImage hides it.
            findViewById<LoadingView>(R.id.loadingView).visibility = View.VISIBLE
            if (isClean) {
                isClean = false
                binding.ivClean.setImageResource(R.drawable.ala_note_ic_clean_un_check)
                StatisticsHelper.doActionStatistics(arrayOf("state", "0"), "topic_details_erase_click")
                showImage(binaryImageUrl)
            }else {
                isClean = true
                binding.ivClean.setImageResource(R.drawable.ala_note_ic_clean_check)
                // With no erased URL yet, the presenter works from the current bitmap. Once
                // refreshEraseAnswer stores a URL, later toggles reload it with showImage instead.
                if (eraseAnswerImageUrl.isNullOrEmpty()){
                    mvpPresenter.cleanAnswer(bitmap,this)
                }else {
                    showImage(eraseAnswerImageUrl)
                }
                StatisticsHelper.doActionStatistics(arrayOf("state", "1"), "topic_details_erase_click")
            }
            // Example: launched with isClean false, one tap makes it true, so the finish icon
            // turns enabled; a second tap returns it to false and to the disabled icon.
            if (isClean == originIsClean) {
                binding.ivFinish.setImageResource(R.drawable.ala_note_ic_clean_finish_unable)
            }else {
                binding.ivFinish.setImageResource(R.drawable.ala_note_ic_clean_finish_enable)
            }

        }

        findViewById<LoadingView>(R.id.loadingView).visibility = View.VISIBLE
        findViewById<LoadingView>(R.id.loadingView).startAnim()
        // The first load follows the launched state, so the displayed image and the clean icon
        // agree with isClean.
        if (isClean) {
            showImage(eraseAnswerImageUrl)
            binding.ivClean.setImageResource(R.drawable.ala_note_ic_clean_check)
        }else {
            showImage(binaryImageUrl)
            binding.ivClean.setImageResource(R.drawable.ala_note_ic_clean_un_check)
        }
    }

    /**
     * Loads the URL as a bitmap and, when it is ready, keeps it in bitmap, shows it and hides the
     * loading view.
     */
    private fun showImage(url: String?) {
        Glide.with(this).asBitmap().load(url)
            .into(object :SimpleTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmap = resource
                    binding.ivImage.setImageBitmap(bitmap)
                    findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
                }

            })
    }

    /**
     * A null bitmap clears the stored one and leaves the previous image on screen, but the loading
     * view is still hidden.
     */
    override fun refreshImage(bitmap: Bitmap?) {
        this.bitmap = bitmap
        if (bitmap != null){
            binding.ivImage.setImageBitmap(bitmap)
        }
        findViewById<LoadingView>(R.id.loadingView).visibility = View.GONE
    }

    /**
     * The saved URL is reused by later toggles and by the finish button's save.
     */
    override fun refreshEraseAnswer(url: String) {
        eraseAnswerImageUrl = url
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    /**
     * Posts the refresh only when questionId is known; the screen closes either way.
     */
    override fun modifySuccess() {
        questionId?.let {
            EventBus.getDefault().post(QuestionRefreshEvent(it))
        }
        finish()
    }

    override fun createPresenter(): CleanAnswerPresenter {
        return CleanAnswerPresenter(
            this,
            Injection.provideCleanAnswerRepository() as CleanAnswerDataResource
        )    }

    override fun bind(): AlaActivityCleanAnswerBinding {
        return AlaActivityCleanAnswerBinding.inflate(layoutInflater)
    }

    private fun setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // 允许绘制系统栏背景，以便设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.color_neutral_g120)
            StatusBarUtil.setSystemStatusBarLightMode(this, false)
        }
    }

    companion object {
        private const val CHILD_ID_KEY = "childYid"
        private const val QUESTION_ID_KEY = "questionId"
        private const val BINARY_IMG_URL_KEY = "binaryImageUrl"
        private const val ERASE_IMG_URL_KEY = "eraseAnswerImageUrl"
        private const val IS_CLEAN_KEY = "isClean"

        /**
         * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. All
         * values travel as extras under the same keys that initView reads back.
         */
        @JvmStatic
        fun start(
            context: Context, childYid: String?, questionId: String?,binaryImageUrl: String?,
            eraseAnswerImageUrl: String?, isClean: Boolean
        ){
            Intent(context, CleanAnswerActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(CHILD_ID_KEY, childYid)
                putExtra(QUESTION_ID_KEY, questionId)
                putExtra(BINARY_IMG_URL_KEY, binaryImageUrl)
                putExtra(ERASE_IMG_URL_KEY, eraseAnswerImageUrl)
                putExtra(IS_CLEAN_KEY, isClean)
                context.startActivity(this)
            }
        }
    }
}
