/*
 * Binds PGC article rows into a multi-type list, using a big or small layout per media type, and
 * wires the praise and collect buttons on each row. A click picks cancel or update from the item's
 * current liked or collected flag. It then passes the counter text, icon and item to
 * PGCUtils.preUpdateInteractResult, sends the request through PGCViewModel.articleInteract, and
 * hands the success flag to afterUpdateInteractResult in the callback. The `from` origin changes
 * behavior: in the collect list, successful actions post a PGCArticleStateChangeEvent, and an
 * uncollected row is removed.
 */
package com.youdao.wisdom.adapter

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.PGCArticlesData
import com.youdao.wisdom.bean.PGCInteractFrom
import com.youdao.wisdom.bean.PGCInteractModel
import com.youdao.wisdom.bean.PGCInteractType
import com.youdao.wisdom.bean.PGCMediaType
import com.youdao.wisdom.event.PGCArticleStateChangeEvent
import com.youdao.wisdom.utils.PGCUtils
import com.youdao.wisdom.viewmodel.PGCViewModel
import org.greenrobot.eventbus.EventBus

/**
 * `from` is fixed for the adapter's lifetime and decides the collect-list-only branches in the
 * click handlers.
 */
class PGCArticleAdapter(private val from: PGCInteractFrom) :
    BaseMultiItemQuickAdapter<PGCArticlesData, BaseViewHolder>(null) {

    /**
     * Video and article types of the same size share one layout, so only the play icon below tells
     * them apart.
     */
    init {
        addItemType(PGCMediaType.MEDIA_TYPE_VIDEO_BIG.convertType, R.layout.item_pgc_article_big)
        addItemType(PGCMediaType.MEDIA_TYPE_VIDEO_SMALL.convertType, R.layout.item_pgc_article_small)
        addItemType(PGCMediaType.MEDIA_TYPE_ARTICLE_BIG.convertType, R.layout.item_pgc_article_big)
        addItemType(PGCMediaType.MEDIA_TYPE_ARTICLE_SMALL.convertType, R.layout.item_pgc_article_small)
    }

    override fun convert(holder: BaseViewHolder, item: PGCArticlesData) {
        // Only the two small types get the small placeholder; every other type, including any
        // unregistered one, falls back to the big placeholder.
        val placeRes = if (item.itemType == PGCMediaType.MEDIA_TYPE_VIDEO_SMALL.convertType ||
            item.itemType == PGCMediaType.MEDIA_TYPE_ARTICLE_SMALL.convertType
        )
            R.drawable.ic_pgc_placeholder_small
        else
            R.drawable.ic_pgc_placeholder_big
        holder.getViewOrNull<ShapeableImageView>(R.id.preview_image)?.let {
            Glide.with(context).load(item.mediaUrl).placeholder(placeRes).into(it)
        }
        // isHot is nullable, so null counts as not hot.
        if (item.isHot == true) {
            val hotIcon = ContextCompat.getDrawable(AppContext.context(), R.drawable.ic_pgc_article_hot)
            // If the drawable cannot be loaded, the elvis branch still sets the plain title, so
            // the text view never keeps a recycled row's text.
            hotIcon?.let { leftIcon ->
                leftIcon.bounds = Rect(
                    0,
                    0,
                    UIUtils.dip2px(AppContext.context(), 14f),
                    UIUtils.dip2px(AppContext.context(), 16f)
                )
                // Bounds are set first because a drawable from getDrawable has empty bounds, and
                // they give the icon its 14x16 dp size inside the span.
                val spannable = SpanUtils()
                spannable.appendImage(leftIcon, SpanUtils.ALIGN_CENTER)
                    .append(" ")
                    .append(item.title ?: "")
                holder.setText(R.id.tv_article_describe, spannable.create())
            } ?: holder.setText(R.id.tv_article_describe, item.title ?: "")
        } else {
            holder.setText(R.id.tv_article_describe, item.title ?: "")
        }
        // Both branches set visibility because view holders are recycled, and a reused row would
        // otherwise keep the previous item's state.
        if (item.isNew == true) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_new)?.visibility = View.VISIBLE
        } else {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_new)?.visibility = View.GONE
        }
        if (PGCUtils.isVideo(item.itemType)) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_play)?.visibility = View.VISIBLE
        } else {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_play)?.visibility = View.GONE
        }
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_praise)?.apply {
            //当前状态是已点赞
            setImageResource(if (item.liked) R.drawable.ic_pgc_praise_history else R.drawable.ic_pgc_praise)
            val clickListener = View.OnClickListener {
                // Evaluated at click time, so it reflects the flag as it is then: liked true sends
                // CANCEL, liked false sends UPDATE.
                val interactModel =
                    (if (item.liked) PGCInteractModel.INTERACT_MODEL_CANCEL else PGCInteractModel.INTERACT_MODEL_UPDATE).type
                PGCUtils.preUpdateInteractResult(
                    from, PGCInteractType.INTERACT_TYPE_PRAISE.type, interactModel,
                    holder.getViewOrNull(R.id.tv_praise),
                    this, item
                )
                PGCViewModel.articleInteract(
                    item.id, PGCInteractType.INTERACT_TYPE_PRAISE.type, interactModel
                ) {
                    PGCUtils.afterUpdateInteractResult(
                        it, from, PGCInteractType.INTERACT_TYPE_PRAISE.type, interactModel,
                        holder.getViewOrNull(R.id.tv_praise),
                        this, item
                    )
                    // The callback's Boolean is the success flag; failed requests post no event.
                    if (it && from == PGCInteractFrom.FROM_COLLECT_LIST) {
                        EventBus.getDefault().post(PGCArticleStateChangeEvent(from, item))
                    }
                }
            }
            // The icon and its count text share one listener, so a tap on either does the same
            // thing.
            setOnClickListener(clickListener)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_praise)?.setOnClickListener(clickListener)
        }
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_collect)?.apply {
            setImageResource(if (item.collected) R.drawable.ic_pgc_collect_history else R.drawable.ic_pgc_collect)
            val clickListener = View.OnClickListener {
                // In the collect list, tapping a row whose collected flag is false does nothing,
                // so items cannot be re-collected from there.
                if (from == PGCInteractFrom.FROM_COLLECT_LIST && !item.collected) {
                    return@OnClickListener
                }
                val interactModel =
                    (if (item.collected) PGCInteractModel.INTERACT_MODEL_CANCEL else PGCInteractModel.INTERACT_MODEL_UPDATE).type
                PGCUtils.preUpdateInteractResult(
                    from, PGCInteractType.INTERACT_TYPE_COLLECT.type, interactModel,
                    holder.getViewOrNull(R.id.tv_collect),
                    this, item
                )
                PGCViewModel.articleInteract(
                    item.id, PGCInteractType.INTERACT_TYPE_COLLECT.type, interactModel
                ) {
                    PGCUtils.afterUpdateInteractResult(
                        it, from, PGCInteractType.INTERACT_TYPE_COLLECT.type, interactModel,
                        holder.getViewOrNull(R.id.tv_collect),
                        this, item
                    )
                    //收藏列表取消收藏的内容，自动删除
                    if (it && interactModel == PGCInteractModel.INTERACT_MODEL_CANCEL.type &&
                        from == PGCInteractFrom.FROM_COLLECT_LIST && !item.collected
                    ) {
                        remove(item)
                    }
                    // The event is posted after any removal, so listeners see the item as it was
                    // when it left the list.
                    if (it && from == PGCInteractFrom.FROM_COLLECT_LIST) {
                        EventBus.getDefault().post(PGCArticleStateChangeEvent(from, item))
                    }
                }
            }
            setOnClickListener(clickListener)
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_collect)?.setOnClickListener(clickListener)
        }
        // All three counters and the views count go through num2String, so they share one number
        // format.
        holder.setText(R.id.tv_show, PGCUtils.num2String(item.views))
        holder.setText(R.id.tv_flag, item.label ?: "")
        holder.setText(R.id.tv_collect, PGCUtils.num2String(item.collects))
        holder.setText(R.id.tv_praise, PGCUtils.num2String(item.likes))
    }

}
