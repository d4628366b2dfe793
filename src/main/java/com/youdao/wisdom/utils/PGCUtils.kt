/*
 * Keeps the like, collect, view and share state of a PGCArticlesData item in step with its icon
 * and count views around a network request. preUpdateInteractResult runs first and changes the
 * data and views at once, logging a statistics event for likes and collects.
 * afterUpdateInteractResult is then called with the request outcome and the same arguments: on
 * failure it undoes that change and shows a failure toast, on success it only shows a toast. Both
 * render counts through num2String; stringForTime and isVideo are standalone formatting and type
 * checks.
 */
package com.youdao.wisdom.utils

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.oralloginsdk.LoginActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.bean.PGCInteractFrom
import com.youdao.wisdom.bean.PGCInteractModel
import com.youdao.wisdom.bean.PGCInteractType
import com.youdao.wisdom.bean.PGCMediaType

import java.text.DecimalFormat
import java.util.Formatter
import java.util.Locale

object PGCUtils {

    /**
     * 数量转字符串文案
     *
     * 0-9999 ：展示实际数量
     * 10000-999999： ….W格式
     * 大于100W：100W+
     */
    fun num2String(count: Int): String {
        // Negative counts show as "0". From 10000 up to 999999 the count is scaled to tens of
        // thousands with at most one decimal and a W suffix, e.g. 12345 → 1.2345 → "1.2W". From
        // 1,000,000 upward the text is fixed at "100W+".
        return when {
            count < 0 -> "0"
            count in 0..9999 -> count.toString()
            count in 10000..999999 -> DecimalFormat(".#").format(count / 10000.0) + "W"
            else -> "100W+"
        }
    }

    /**
     * 播放时间转换为固定格式文本
     */
    fun stringForTime(timeMs: Int): String {
        // Zero, negative values and anything of 24 hours or more all return "00:00", so the hour
        // field below stays under 24.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        // Integer division drops leftover milliseconds, e.g. 3,725,999 ms → 3725 s → 1 h, 2 min, 5
        // s.
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val stringBuilder = StringBuilder()
        // A new Formatter over a fresh builder on each call, so output never accumulates between
        // calls; digits follow the default locale.
        val mFormatter = Formatter(stringBuilder, Locale.getDefault())
        // Hours appear only when nonzero and are not zero-padded: 3,725,000 ms gives "1:02:05",
        // 65,000 ms gives "01:05".
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    /**
     * True when des equals the numeric convertType of either the big or the small video media
     * type.
     */
    fun isVideo(des: Int): Boolean {
        return des == PGCMediaType.MEDIA_TYPE_VIDEO_BIG.convertType ||
                des == PGCMediaType.MEDIA_TYPE_VIDEO_SMALL.convertType
    }

    /**
     * Same check against the string type of the two video media types.
     */
    fun isVideo(des: String?): Boolean {
        return des == PGCMediaType.MEDIA_TYPE_VIDEO_BIG.type ||
                des == PGCMediaType.MEDIA_TYPE_VIDEO_SMALL.type
    }

    /**
     * 预更新交互结果
     */
    fun preUpdateInteractResult(
        from: PGCInteractFrom,
        interactType: String,
        interactMode: String,
        tvView: AppCompatTextView?,
        ivView: AppCompatImageView?,
        data: PGCArticlesData
    ) {
        // Every interaction except a view needs a logged-in user; otherwise the login screen opens
        // and nothing is changed, leaving no optimistic state for afterUpdateInteractResult to
        // roll back.
        if (interactType != PGCInteractType.INTERACT_TYPE_VIEW.type && !AppContext.user().isLogin()) {
            LoginActivity.goToLoginActivity(AppContext.context())
            return
        }
        // For praise, an interactMode equal to the update mode means liking; any other mode is
        // treated as cancelling.
        if (interactType == PGCInteractType.INTERACT_TYPE_PRAISE.type) {
            if (interactMode == PGCInteractModel.INTERACT_MODEL_UPDATE.type) {
                // The icon depends on the source: both lists share one icon set, video and web
                // each have their own, and any other source changes no icon but still updates the
                // data. The statistics "from" value is discovery_page or collect_page for the
                // lists and content_page otherwise.
                when (from) {
                    PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_praise_history)
                        AppContext.doActionStatistics(
                            arrayOf("from", if (from == PGCInteractFrom.FROM_LIST) "discovery_page" else "collect_page"),
                            "discovery_page_content_like_click"
                        )
                    }

                    PGCInteractFrom.FROM_VIDEO -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_video_praise_history)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_like_click"
                        )
                    }

                    PGCInteractFrom.FROM_WEB -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_article_praise_history)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_like_click"
                        )
                    }

                    else -> {}
                }
                // Optimistic change made before the request; afterUpdateInteractResult reads liked
                // to decide whether to undo it.
                data.liked = true
                data.likes += 1
            } else {
                // Cancelling mirrors the branch above with the plain icons and the cancel
                // statistics event.
                when (from) {
                    PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_praise)
                        AppContext.doActionStatistics(
                            arrayOf("from", if (from == PGCInteractFrom.FROM_LIST) "discovery_page" else "collect_page"),
                            "discovery_page_content_like_cancel_click"
                        )
                    }

                    PGCInteractFrom.FROM_VIDEO -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_video_praise)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_like_cancel_click"
                        )
                    }

                    PGCInteractFrom.FROM_WEB -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_article_praise)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_like_cancel_click"
                        )
                    }

                    else -> {}
                }
                data.liked = false
                // The decrement is unconditional; a negative result is displayed as "0" by
                // num2String.
                data.likes -= 1
            }
            // The text view, if given, shows the updated likes in short form, e.g. 12345 → "1.2W".
            tvView?.let {
                tvView.text = num2String(data.likes)
            }
        } else if (interactType == PGCInteractType.INTERACT_TYPE_COLLECT.type) {
            // Collect follows the same pattern as praise, using the collect icons, the collected
            // flag and the collects count.
            if (interactMode == PGCInteractModel.INTERACT_MODEL_UPDATE.type) {
                when (from) {
                    PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_collect_history)
                        AppContext.doActionStatistics(
                            arrayOf("from", if (from == PGCInteractFrom.FROM_LIST) "discovery_page" else "collect_page"),
                            "discovery_page_content_collect_click"
                        )
                    }

                    PGCInteractFrom.FROM_VIDEO -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_video_collect_history)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_collect_click"
                        )
                    }

                    PGCInteractFrom.FROM_WEB -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_article_collect_history)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_collect_click"
                        )
                    }

                    else -> {}
                }
                data.collected = true
                data.collects += 1
            } else {
                when (from) {
                    PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_collect)
                        AppContext.doActionStatistics(
                            arrayOf("from", if (from == PGCInteractFrom.FROM_LIST) "discovery_page" else "collect_page"),
                            "discovery_page_content_collect_cancel_click"
                        )
                    }

                    PGCInteractFrom.FROM_VIDEO -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_video_collect)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_collect_cancel_click"
                        )
                    }

                    PGCInteractFrom.FROM_WEB -> {
                        ivView?.setImageResource(R.drawable.ic_pgc_article_collect)
                        AppContext.doActionStatistics(
                            arrayOf("from", "content_page"),
                            "discovery_page_content_collect_cancel_click"
                        )
                    }

                    else -> {}
                }
                data.collected = false
                data.collects -= 1
            }
            tvView?.let {
                tvView.text = num2String(data.collects)
            }
        } else if (interactType == PGCInteractType.INTERACT_TYPE_VIEW.type) { // 查看
            // Views only increment and need no login; no icon or statistics event is involved.
            data.views += 1
            tvView?.let {
                tvView.text = num2String(data.views)
            }
        } else if (interactType == PGCInteractType.INTERACT_TYPE_SHARE.type) {
            // Shares also just increment, but unlike views they pass the login check above.
            data.shares += 1
            tvView?.let {
                tvView.text = num2String(data.shares)
            }
        }
    }

    /**
     * 接口请求后更新UI
     */
    fun afterUpdateInteractResult(
        isSuccess: Boolean,
        from: PGCInteractFrom,
        interactType: String,
        interactMode: String,
        tvView: AppCompatTextView?,
        ivView: AppCompatImageView?,
        data: PGCArticlesData
    ) {
        // Failure path: it rolls back only while the data still holds the optimistic state, so a
        // repeated failure callback finds the flag already reverted and does not undo twice.
        if (!isSuccess) {
            if (interactType == PGCInteractType.INTERACT_TYPE_PRAISE.type) {
                // Like failed while liked is still true: restore the un-liked icon for the source,
                // decrement the count and toast the like failure.
                if (interactMode == PGCInteractModel.INTERACT_MODEL_UPDATE.type && data.liked) {
                    when (from) {
                        PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> ivView?.setImageResource(
                            R.drawable.ic_pgc_praise
                        )

                        PGCInteractFrom.FROM_VIDEO -> ivView?.setImageResource(
                            R.drawable.ic_pgc_video_praise
                        )

                        PGCInteractFrom.FROM_WEB -> ivView?.setImageResource(R.drawable.ic_pgc_article_praise)
                        else -> {}
                    }
                    data.liked = false
                    data.likes -= 1
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_like_update_fail))
                }
                // Cancel failed while liked is still false: restore the liked icon and count. This
                // checks the cancel mode explicitly, whereas preUpdateInteractResult treats every
                // non-update mode as cancel.
                if (interactMode == PGCInteractModel.INTERACT_MODEL_CANCEL.type && !data.liked) {
                    when (from) {
                        PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> ivView?.setImageResource(
                            R.drawable.ic_pgc_praise_history
                        )

                        PGCInteractFrom.FROM_VIDEO -> ivView?.setImageResource(
                            R.drawable.ic_pgc_video_praise_history
                        )

                        PGCInteractFrom.FROM_WEB -> ivView?.setImageResource(R.drawable.ic_pgc_article_praise_history)
                        else -> {}
                    }
                    data.liked = true
                    data.likes += 1
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_like_cancel_fail))
				}
                // The count text is refreshed even when neither rollback ran.
                tvView?.let {
                    tvView.text = num2String(data.likes)
                }
            } else if (interactType == PGCInteractType.INTERACT_TYPE_COLLECT.type) {
                // Same rollback rules as praise, applied to collected and collects with the
                // collect failure toasts.
                if (interactMode == PGCInteractModel.INTERACT_MODEL_UPDATE.type && data.collected) {
                    when (from) {
                        PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> ivView?.setImageResource(
                            R.drawable.ic_pgc_collect
                        )

                        PGCInteractFrom.FROM_VIDEO -> ivView?.setImageResource(R.drawable.ic_pgc_video_collect)
                        PGCInteractFrom.FROM_WEB -> ivView?.setImageResource(R.drawable.ic_pgc_article_collect)
                        else -> {}
                    }
                    data.collected = false
                    data.collects -= 1
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_collect_update_fail))
                }
                if (interactMode == PGCInteractModel.INTERACT_MODEL_CANCEL.type && !data.collected) {
                    when (from) {
                        PGCInteractFrom.FROM_LIST, PGCInteractFrom.FROM_COLLECT_LIST -> ivView?.setImageResource(
                            R.drawable.ic_pgc_collect_history
                        )

                        PGCInteractFrom.FROM_VIDEO -> ivView?.setImageResource(R.drawable.ic_pgc_video_collect_history)
                        PGCInteractFrom.FROM_WEB -> ivView?.setImageResource(R.drawable.ic_pgc_article_collect_history)
                        else -> {}
                    }
                    data.collected = true
                    data.collects += 1
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_collect_cancel_fail))
				}
                tvView?.let {
                    tvView.text = num2String(data.collects)
                }
            } else if (interactType == PGCInteractType.INTERACT_TYPE_VIEW.type) { // 查看
                // A failed view undoes the increment made before the request; shares have no
                // branch here, so a failed share keeps its increment.
                data.views -= 1
                tvView?.let {
                    tvView.text = num2String(data.views)
                }
            }
        } else {
            // On success the data is left as is; a toast appears only when the flag matches the
            // requested mode.
            if (interactType == PGCInteractType.INTERACT_TYPE_PRAISE.type) {
                if (interactMode == PGCInteractModel.INTERACT_MODEL_UPDATE.type && data.liked)
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_like_update))
				if (interactMode == PGCInteractModel.INTERACT_MODEL_CANCEL.type && !data.liked)
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_like_cancel))
			} else if (interactType == PGCInteractType.INTERACT_TYPE_COLLECT.type) {
                if (interactMode == PGCInteractModel.INTERACT_MODEL_UPDATE.type && data.collected)
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_collect_update))
				if (interactMode == PGCInteractModel.INTERACT_MODEL_CANCEL.type && !data.collected)
					ToastUtils.show(AppContext.context(), AppContext.context().getString(R.string.pgc_article_interact_collect_cancel))
			}
		}
	}
}
