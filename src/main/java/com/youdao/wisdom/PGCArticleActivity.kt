/*
 * Shows one article passed in through the intent, with counters for collects, likes, views and
 * shares, and a web fragment that loads the article's content URL. startActivity packs the article
 * as a parcelable extra, and initView reads it back; if it is absent, only the page statistics and
 * the read points check run. Collect and praise clicks call preUpdateInteractResult, send
 * articleInteract, then pass its result to afterUpdateInteractResult, and a view interaction is
 * sent the same way once per open. Sharing goes through UMShareManager; a counted share bumps the
 * article's share count, and finishing posts the same article object in a state change event.
 */
package com.youdao.wisdom

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.youdao.baseapp.AppContext
import com.youdao.log.YdLog
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.bean.PGCInteractFrom.FROM_WEB
import com.youdao.wisdom.bean.PGCInteractModel.INTERACT_MODEL_CANCEL
import com.youdao.wisdom.bean.PGCInteractModel.INTERACT_MODEL_UPDATE
import com.youdao.wisdom.bean.PGCInteractType.INTERACT_TYPE_COLLECT
import com.youdao.wisdom.bean.PGCInteractType.INTERACT_TYPE_PRAISE
import com.youdao.wisdom.bean.PGCInteractType.INTERACT_TYPE_SHARE
import com.youdao.wisdom.bean.PGCInteractType.INTERACT_TYPE_VIEW
import com.youdao.wisdom.databinding.ActivityPgcArticleBinding
import com.youdao.wisdom.event.PGCArticleStateChangeEvent
import com.youdao.wisdom.fragment.PGCWebFragment
import com.youdao.wisdom.helper.PointsReportConfig
import com.youdao.wisdom.share.listener.BaseUMShareListener
import com.youdao.wisdom.utils.PGCUtils.afterUpdateInteractResult
import com.youdao.wisdom.utils.PGCUtils.num2String
import com.youdao.wisdom.utils.PGCUtils.preUpdateInteractResult
import com.youdao.wisdom.viewmodel.PGCViewModel
import com.youdao.ydshare.umshare.UMShareManager
import org.greenrobot.eventbus.EventBus

class PGCArticleActivity : MvvmActivity<ActivityPgcArticleBinding>() {

    companion object {
        /**
         * Extra key shared by startActivity and initView; both must use it for the article to
         * arrive.
         */
        const val ARTICLE_INFO = "pgc_article_info"
        /**
         * The article must be parcelable for putExtra; the intent carries no new-task flag, so the
         * caller's context type decides how the launch behaves.
         */
        fun startActivity(context: Context, articleInfo: PGCArticlesData) {
            val intent = Intent(context, PGCArticleActivity::class.java)
            intent.putExtra(ARTICLE_INFO, articleInfo)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null when the extra is missing; every interaction below hangs off this object, and
     * finish posts it even when it is null.
     */
    private var articleInfo: PGCArticlesData? = null

    override fun bind() = ActivityPgcArticleBinding.inflate(layoutInflater)

    override fun initObserver() {}

    override fun initView() {
        super.initView()
        // Read here rather than at construction because the intent is only available once the
        // activity is being set up.
        articleInfo = intent.getParcelableExtra<PGCArticlesData>(ARTICLE_INFO)
        // Inside this block the article is the receiver, so bare names such as id, collected,
        // liked and shares are the article's own fields.
        articleInfo?.apply {

            //  点赞、收藏、分享
            getBinding().tvCollect.text = num2String(this.collects)
            getBinding().tvPraise.text = num2String(this.likes)
            getBinding().tvView.text = num2String(this.views)

            // Only the highlighted icon is set here; when not collected, the layout's default
            // drawable stays.
            if (collected) {
                getBinding().ivCollect.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PGCArticleActivity,
                        R.drawable.ic_pgc_article_collect_history
                    )
                )
            }
            getBinding().ivCollect.setOnClickListener {
                // collected is read at click time, not captured at setup, so the chosen model
                // follows whatever value the article holds when tapped: true sends cancel, false
                // sends update.
                val interactModel =
                    if (collected) INTERACT_MODEL_CANCEL.type else INTERACT_MODEL_UPDATE.type
                // Runs before the request so the counter and icon are touched right away, then
                // afterUpdateInteractResult gets the request's result for the same type and model.
                preUpdateInteractResult(
                    FROM_WEB,
                    INTERACT_TYPE_COLLECT.type,
                    interactModel,
                    getBinding().tvCollect,
                    getBinding().ivCollect,
                    this
                )
                PGCViewModel.articleInteract(id, INTERACT_TYPE_COLLECT.type, interactModel) {
                    afterUpdateInteractResult(
                        it, FROM_WEB, INTERACT_TYPE_COLLECT.type,
                        interactModel,
                        getBinding().tvCollect, getBinding().ivCollect, this
                    )
                }
            }

            // The title's back control goes through finish, so it also posts the state change
            // event.
            getBinding().titleView.setOnLeftViewClick { finish() }

            if (liked) {
                getBinding().ivPraise.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PGCArticleActivity,
                        R.drawable.ic_pgc_article_praise_history
                    )
                )
            }
            getBinding().ivPraise.setOnClickListener {
                // Same rule as collect: a liked article sends cancel, otherwise update.
                val interactModel =
                    if (liked) INTERACT_MODEL_CANCEL.type else INTERACT_MODEL_UPDATE.type
                preUpdateInteractResult(
                    FROM_WEB,
                    INTERACT_TYPE_PRAISE.type,
                    interactModel,
                    getBinding().tvPraise,
                    getBinding().ivPraise,
                    this
                )
                PGCViewModel.articleInteract(
                    id,
                    INTERACT_TYPE_PRAISE.type,
                    interactModel
                ) {
                    afterUpdateInteractResult(
                        it, FROM_WEB, INTERACT_TYPE_PRAISE.type,
                        interactModel,
                        getBinding().tvPraise, getBinding().ivPraise, this
                    )
                }
            }

            getBinding().tvShare.text = num2String(this.shares)

            // Looked up by id instead of through the binding, unlike the other controls.
            findViewById<AppCompatImageView>(R.id.iv_share).setOnClickListener {

                // 分享操作；
                this.contentUrl?.let {
                    // Runs only when contentUrl is non-null; with a null URL nothing is shared,
                    // but the click statistic below is still recorded.
                    UMShareManager.shareWeb(
                        this@PGCArticleActivity,
                        it,
                        title,
                        noteInfo,
                        UMImage(this@PGCArticleActivity, R.drawable.ic_wisdom_share),
                        object : BaseUMShareListener() {
                            override fun onStart(platform: SHARE_MEDIA?) {
                                super.onStart(platform)

                                // Points are checked when sharing starts, before any result, so a
                                // share that is then cancelled has already triggered this check.
                                checkPointsReport4Share()
                                if (platform != null) {
                                    // A null platform skips the per-platform statistic but not the
                                    // points check.
                                    doReport(platform)
                                }
                            }

                            override fun onResult(platform: SHARE_MEDIA?) {
                                super.onResult(platform)
                                // Uses the activity field rather than the outer receiver; both
                                // point to the same article unless the field changes.
                                articleInfo?.apply {
                                    PGCViewModel.articleInteract(
                                        this.id,
                                        INTERACT_TYPE_SHARE.type,
                                        INTERACT_MODEL_UPDATE.type
                                    ) { flag ->
                                        YdLog.d("share", flag.toString())
                                        // Only a true result changes local state; on false just
                                        // the log line runs.
                                        if (flag) {
                                            // The count is changed on the article object itself,
                                            // so the event below and the one from finish carry the
                                            // new value; the text update is posted so it runs on
                                            // the view's UI thread.
                                            this.shares++
                                            getBinding().tvShare.post {
                                                getBinding().tvShare.text =
                                                    num2String(this@apply.shares)
                                            }
                                            EventBus.getDefault().post(
                                                PGCArticleStateChangeEvent(
                                                    FROM_WEB, this@apply
                                                )
                                            )
                                        }
                                    }
                                }

                            }
                        })
                }
                // Recorded on every share click, whether or not a URL exists or the share
                // completes.
                AppContext.doActionStatistics(arrayOf("from", "article"), "discovery_page_share_click")
            }

            // Passes contentUrl through even when it is null.
            val webFragment = supportFragmentManager.findFragmentById(R.id.web_fragment)
            (webFragment as PGCWebFragment).setUrl(contentUrl)
            // 做一个阅读的计数吧
            preUpdateInteractResult(
                FROM_WEB,
                INTERACT_TYPE_VIEW.type,
                INTERACT_MODEL_UPDATE.type,
                getBinding().tvView,
                null,
                this
            )
            // One view interaction per initView, with no cancel path; tvView is updated and no
            // icon is passed.
            PGCViewModel.articleInteract(
                this.id,
                INTERACT_TYPE_VIEW.type,
                INTERACT_MODEL_UPDATE.type
            ) {
                afterUpdateInteractResult(
                    it, FROM_WEB, INTERACT_TYPE_VIEW.type, INTERACT_MODEL_UPDATE.type,
                    getBinding().tvView, null, this
                )
            }

        }
        // Runs whether or not an article was found.
        AppContext.doShowStatistics(null, "discovery_article_page_view")
        // Runs on every open, independent of whether the view interaction succeeds.
        checkPointsReport4Read()
    }

    /**
     * Builds a one-off config for the read task and runs its check immediately; the first two
     * arguments are the same as in the share check, only the list differs.
     */
    private fun checkPointsReport4Read() {
        PointsReportConfig(
            "all",
            "",
            listOf("liulanwenzhang")
        ).checkPointsAndReport()
    }

    /**
     * Same shape as the read check, with the share entry instead.
     */
    private fun checkPointsReport4Share() {
        PointsReportConfig(
            "all",
            "",
            listOf("fenxiangwenzhang")
        ).checkPointsAndReport()
    }

    /**
     * Overridden so every exit path, including the title's back control, announces the article's
     * current state before the activity closes.
     */
    override fun finish() {
        // Posted before super.finish so listeners get the event while this activity still exists.
        EventBus.getDefault()
            .post(PGCArticleStateChangeEvent(FROM_WEB, articleInfo))
        super.finish()
    }

    /**
     * Maps the four handled platforms to their own event names, all with the same from pair; any
     * other platform records nothing.
     */
    private fun doReport(platform: SHARE_MEDIA) {
        when (platform) {
            SHARE_MEDIA.WEIXIN ->
                AppContext.doActionStatistics(
                    arrayOf("from", "discovery_article"),
                    "share_weixin_friends_click"
                )
            SHARE_MEDIA.WEIXIN_CIRCLE ->
                AppContext.doActionStatistics(
                    arrayOf("from", "discovery_article"),
                    "share_weixin_circle_click"
                )
            SHARE_MEDIA.QQ ->
                AppContext.doActionStatistics(
                    arrayOf("from", "discovery_article"),
                    "share_qq_click"
                )
            SHARE_MEDIA.MORE ->
                AppContext.doActionStatistics(
                    arrayOf("from", "discovery_article"),
                    "share_more_click"
                )
            else -> {
            }
        }
    }
}
