/*
 * Plays one article's video full screen and shows its counts and interaction buttons. The article
 * arrives as a parcelable extra, and initView reads it into articleInfo. It then links player
 * callbacks to the seek bar, fills in the counts, attaches the collect, praise, share and store
 * handlers, and records a view at once. Each interaction calls PGCUtils.preUpdateInteractResult
 * first, then PGCViewModel.articleInteract, whose callback passes the result to
 * PGCUtils.afterUpdateInteractResult. articleInfo is posted back over EventBus on finish, and
 * tempProductLink keeps the store link across the login round trip that uses request code 1024.
 */
package com.youdao.wisdom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.bean.PGCInteractFrom
import com.youdao.wisdom.bean.PGCInteractModel
import com.youdao.wisdom.bean.PGCInteractType
import com.youdao.wisdom.databinding.ActivityPgcVideoPlayBinding
import com.youdao.wisdom.event.PGCArticleStateChangeEvent
import com.youdao.wisdom.helper.PointsReportConfig
import com.youdao.wisdom.share.listener.BaseUMShareListener
import com.youdao.wisdom.utils.PGCUtils
import com.youdao.wisdom.view.SimpleDialog
import com.youdao.wisdom.viewmodel.PGCViewModel
import com.youdao.wisdom.widget.PGCVideoDetailSeek
import com.youdao.wisdom.widget.PGCVideoPlayerView
import com.youdao.wisdom.youzan.activity.StoreActivity
import com.youdao.ydshare.umshare.UMShareManager

import org.greenrobot.eventbus.EventBus

class PGCVideoPlayActivity : MvvmActivity<ActivityPgcVideoPlayBinding>() {

    companion object {

        /**
         * The article is stored under ARTICLE_INFO and read back with getParcelableExtra in
         * initView, so it must travel as a Parcelable.
         */
        fun startActivity(context: Context, articleInfo: PGCArticlesData) {
            val intent = Intent(context, PGCVideoPlayActivity::class.java).apply {
                putExtra(ARTICLE_INFO, articleInfo)
            }
            context.startActivity(intent)
        }

        /**
         * Shared by startActivity and initView; if the two sides disagree, articleInfo stays null
         * and none of the article views are filled in.
         */
        const val ARTICLE_INFO = "pgc_article_info"
    }

    override fun bind(): ActivityPgcVideoPlayBinding {
        return ActivityPgcVideoPlayBinding.inflate(layoutInflater)
    }

    override fun initObserver() {

    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the player view after the superclass call.
        binding.playerView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destruction to the player view after the superclass call.
        binding.playerView.onDestroy()
    }

    override fun finish() {
        // Posted on every finish, including the back button, so listeners receive the article with
        // any counts and flags changed here; articleInfo may be null if the extra was missing.
        EventBus.getDefault().post(PGCArticleStateChangeEvent(PGCInteractFrom.FROM_VIDEO, articleInfo))
        super.finish()
    }

    /**
     * Null until initView runs, and stays null when the extra is absent.
     */
    private var articleInfo: PGCArticlesData? = null

    override fun initView() {
        super.initView()
        articleInfo = intent.getParcelableExtra(ARTICLE_INFO)
        // Everything inside this block is skipped without an article; only the points report after
        // it still runs.
        articleInfo?.let {
            // 设置播放状态回调
            binding.playerView.setPlayerAction(object : PGCVideoPlayerView.OnPlayerAction {
                override fun onProgress(progress: Int) {
                    // Player progress is mirrored onto the custom seek bar.
                    binding.seekProgressBar.setProgress(progress)
                }

                override fun onDoubleTap(x: Float, y: Float, isFullScreenMode: Boolean) {
                }

                override fun onLongPress(x: Float, y: Float, isFullScreenMode: Boolean) {
                }

                override fun onClickPlayBtn() {
                    AppContext.doActionStatistics(null, "discovery_video_page_play_click")
                }

                override fun playingChanged(isPlaying: Boolean) {
                    // Delegates so the seek bar switches between its normal and highlighted forms.
                    handlePlayingChanged(isPlaying)
                }

                override fun onClickPauseBtn() {
                    AppContext.doActionStatistics(null, "discovery_video_page_pause_click")
                }

                override fun onPlayComplete(isAutoReplay: Boolean) {
                    AppContext.doShowStatistics(null, "discovery_video_page_view")
                }

                override fun onError() {

                }

                override fun onControllerVisibilityChanged(isVisible: Boolean) {

                }

                override fun requestedOrientation(orientation: Int) {
                }

            })

            // Counts go through PGCUtils.num2String before display.
            binding.tvCollect.text = PGCUtils.num2String(it.collects)
            binding.tvPraise.text = PGCUtils.num2String(it.likes)
            binding.tvView.text = PGCUtils.num2String(it.views)
            binding.tvShare.text = PGCUtils.num2String(it.shares)

            // Only the already-collected icon is set here; otherwise the layout's default icon
            // stays.
            if (it.collected) {
                binding.ivCollect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pgc_video_collect_history))
            }
            // it.collected is read at click time, so each click picks its direction afresh. For
            // example, collected = true gives INTERACT_MODEL_CANCEL and false gives
            // INTERACT_MODEL_UPDATE. The pre-update call gets the same type, views and article
            // before the request is sent, and the after-update call receives the request's result
            // with the same arguments.
            binding.ivCollect.setOnClickListener { _ ->
                val interactType = if (it.collected) {
                    PGCInteractModel.INTERACT_MODEL_CANCEL.type
                } else {
                    PGCInteractModel.INTERACT_MODEL_UPDATE.type
                }
                PGCUtils.preUpdateInteractResult(
                    PGCInteractFrom.FROM_VIDEO,
                    PGCInteractType.INTERACT_TYPE_COLLECT.type,
                    interactType,
                    binding.tvCollect,
                    binding.ivCollect,
                    it
                )
                PGCViewModel.articleInteract(it.id, PGCInteractType.INTERACT_TYPE_COLLECT.type, interactType) { result ->
                    PGCUtils.afterUpdateInteractResult(
                        result,
                        PGCInteractFrom.FROM_VIDEO,
                        PGCInteractType.INTERACT_TYPE_COLLECT.type,
                        interactType,
                        binding.tvCollect,
                        binding.ivCollect,
                        it
                    )
                }
            }

            binding.ivBack.setOnClickListener {
                finish()
            }

            // A null purchaseLink hides both store views; otherwise only the image view gets a
            // click handler.
            val storeUrl = it.purchaseLink
            if (storeUrl == null) {
                binding.ivStoreLink.visibility = View.GONE
                binding.tvStoreLink.visibility = View.GONE
            } else {
                binding.ivStoreLink.visibility = View.VISIBLE
                binding.tvStoreLink.visibility = View.VISIBLE
                binding.ivStoreLink.setOnClickListener {
                    // Saved before the login check so that onActivityResult can open the same link
                    // after a successful login.
                    tempProductLink = storeUrl
                    if (AppContext.user().isLogin) {
                        gotoStore(storeUrl)
                    } else {
                        // Request code 1024 must match the check in onActivityResult.
                        startActivityForResult(
                            AppContext.user().getLoginIntent("登录", "discover", AppContext.context()),
                            1024
                        )
                    }
                }
            }

            if (it.liked) {
                binding.ivPraise.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pgc_video_praise_history))
            }
            // Works like the collect toggle but reads it.liked and uses the praise type, text and
            // icon.
            binding.ivPraise.setOnClickListener { _ ->
                val interactType = if (it.liked) {
                    PGCInteractModel.INTERACT_MODEL_CANCEL.type
                } else {
                    PGCInteractModel.INTERACT_MODEL_UPDATE.type
                }
                PGCUtils.preUpdateInteractResult(
                    PGCInteractFrom.FROM_VIDEO,
                    PGCInteractType.INTERACT_TYPE_PRAISE.type,
                    interactType,
                    binding.tvPraise,
                    binding.ivPraise,
                    it
                )
                PGCViewModel.articleInteract(it.id, PGCInteractType.INTERACT_TYPE_PRAISE.type, interactType) { result ->
                    PGCUtils.afterUpdateInteractResult(
                        result,
                        PGCInteractFrom.FROM_VIDEO,
                        PGCInteractType.INTERACT_TYPE_PRAISE.type,
                        interactType,
                        binding.tvPraise,
                        binding.ivPraise,
                        it
                    )
                }
            }

            binding.ivShare.setOnClickListener { _ ->
                it.contentUrl?.let { pgcUrl ->
                    val image = UMImage(this, R.drawable.ic_wisdom_share)
                    UMShareManager.shareVideo(
                        this, pgcUrl,
                        it.title, it.noteInfo, image, object : BaseUMShareListener() {
                            override fun onStart(share_media: SHARE_MEDIA?) {
                                super.onStart(share_media)
                                // A points report for sharing is triggered when the share starts,
                                // before the per-platform statistic.
                                PointsReportConfig("all", "", listOf("fenxiangwenzhang")).apply {
                                    checkPointsAndReport()
                                }
                                if (share_media != null) {
                                    doReport(share_media)
                                }
                            }

                            // Only a successful share interaction changes anything. For example,
                            // shares 9 becomes 10, the text is set through tvShare.post, and a
                            // state event tagged FROM_WEB is posted.
                            override fun onResult(share_media: SHARE_MEDIA?) {
                                articleInfo?.let { article ->
                                    PGCViewModel.articleInteract(
                                        article.id,
                                        PGCInteractType.INTERACT_TYPE_SHARE.type,
                                        PGCInteractModel.INTERACT_MODEL_UPDATE.type
                                    ) { result ->
                                        if (result) {
                                            article.shares = article.shares + 1
                                            binding.tvShare.post { binding.tvShare.text = PGCUtils.num2String(article.shares) }
                                            EventBus.getDefault().post(PGCArticleStateChangeEvent(PGCInteractFrom.FROM_WEB, article))
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
                AppContext.doActionStatistics(arrayOf("from", "video"), "discovery_page_share_click")
            }

            // Null title and label become empty strings.
            binding.tvVideoTitle.text = it.title?:""
            binding.tvLabel.text = it.label?:""
            // The description is limited to two lines, with an ellipsis and a styled expand label
            // appended.
            binding.tvVideoDescribe.setTextWithAppend(it.noteInfo?:"", 2, "...", " 展开", R.style.PGCVideoDetailInfoExpand)
            binding.tvVideoDescribe.setOnClickListener { _ ->
                if (binding.tvVideoDescribe.text != it.noteInfo) showDetailInfoDialog()
            }
            // Sets up the seek bar before the player receives its URL.
            initProgress()
            it.contentUrl?.let { url ->
                binding.playerView.setUp(url)
            }

            // A view is counted on every open, using the same pre-update, request and after-update
            // sequence; null is passed because views have no toggle icon.
            PGCUtils.preUpdateInteractResult(
                PGCInteractFrom.FROM_VIDEO,
                PGCInteractType.INTERACT_TYPE_VIEW.type,
                PGCInteractModel.INTERACT_MODEL_UPDATE.type,
                binding.tvView,
                null,
                it
            )
            PGCViewModel.articleInteract(it.id, PGCInteractType.INTERACT_TYPE_VIEW.type, PGCInteractModel.INTERACT_MODEL_UPDATE.type) { result ->
                PGCUtils.afterUpdateInteractResult(
                    result,
                    PGCInteractFrom.FROM_VIDEO,
                    PGCInteractType.INTERACT_TYPE_VIEW.type,
                    PGCInteractModel.INTERACT_MODEL_UPDATE.type,
                    binding.tvView,
                    null,
                    it
                )
            }
        }
        // Runs even when no article was passed in.
        PointsReportConfig("all", "", listOf("liulanwenzhang")).apply { checkPointsAndReport() }
    }

    private var detailDialog: SimpleDialog? = null
    private var tempProductLink: String? = null

    /**
     * A null link does nothing, which covers returning from login without a saved link.
     */
    private fun gotoStore(productLink: String?) {
        if (productLink != null) {
            startActivity(StoreActivity.createIntent(this, productLink))
        }
    }

    /**
     * Playing shows the normal progress bar; paused or stopped shows the highlighted seek bar.
     */
    fun handlePlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            binding.seekProgressBar.showNormalProgressBar()
        } else {
            binding.seekProgressBar.showHighlightSeekBar()
        }
    }

    private fun initProgress() {
        binding.seekProgressBar.visibility = View.VISIBLE
        // Resets to 0 so the bar starts empty before playback reports progress.
        binding.seekProgressBar.setProgress(0)

        // The video info container is hidden while the user drags the seek bar and shown again on
        // release.
        PGCVideoDetailSeek.setOnSeekBarChangeListener(binding.seekProgressBar, binding.playerView, object : PGCVideoDetailSeek.SimpleSeekBarChangeListener() {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.clVideoInfoContainer.visibility = View.GONE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.clVideoInfoContainer.visibility = View.VISIBLE
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets up an immersive status bar with black as the colour and turns light mode off.
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, R.color.black)
        StatusBarUtil.setSystemStatusBarLightMode(this, false)
    }

    private fun showDetailInfoDialog() {
        // Prevents a second dialog while one is already showing.
        if (detailDialog?.isShowing == true) return

        // A new dialog is built on each call and anchored to the bottom, with Int.MAX_VALUE passed
        // for both window sizes. It fills title, description and label from articleInfo, and it
        // closes on the v_outside view, on cancel, or on an outside touch.
        detailDialog = SimpleDialog.Builder(this)
            .setContentView(R.layout.layout_pgc_video_detail_dialog)
            .setContentViewListener(object : SimpleDialog.OnSetContentViewListener {
                override fun initViews(simpleDialog: SimpleDialog) {
                    simpleDialog.getView<AppCompatTextView>(R.id.tv_title)?.text = articleInfo?.title ?: ""
                    simpleDialog.getView<AppCompatTextView>(R.id.tv_describe)?.text = articleInfo?.noteInfo ?: ""
                    simpleDialog.getView<AppCompatTextView>(R.id.tv_flag)?.text = articleInfo?.label ?: ""
                }

                override fun initListeners(simpleDialog: SimpleDialog) {
                    simpleDialog.getView<View>(R.id.v_outside)?.setOnClickListener { simpleDialog.dismiss() }
                }

                override fun initData(simpleDialog: SimpleDialog) {

                }
            })
            .style(R.style.BottomSimpleDialog)
            .setPreContentSize(false)
            .windowWidth(Int.MAX_VALUE)
            .windowHeight(Int.MAX_VALUE)
            .cancelable(true)
            .cancelOnTouchout(true)
            .setGravity(Gravity.BOTTOM)
            .build()
        detailDialog?.show()
    }

    private fun doReport(share_media: SHARE_MEDIA) {
        // Only the four listed platforms produce a statistic; any other platform is ignored.
        when (share_media) {
            SHARE_MEDIA.WEIXIN -> AppContext.doActionStatistics(arrayOf("from", "discovery_video"), "share_weixin_friends_click")
            SHARE_MEDIA.WEIXIN_CIRCLE -> AppContext.doActionStatistics(arrayOf("from", "discovery_video"), "share_weixin_circle_click")
            SHARE_MEDIA.QQ -> AppContext.doActionStatistics(arrayOf("from", "discovery_video"), "share_qq_click")
            SHARE_MEDIA.MORE -> AppContext.doActionStatistics(arrayOf("from", "discovery_video"), "share_more_click")
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 1024 when the user is now logged in, so a cancelled login
        // opens nothing.
        if (requestCode == 1024 && AppContext.user().isLogin) {
            gotoStore(tempProductLink)
        }
    }
}
