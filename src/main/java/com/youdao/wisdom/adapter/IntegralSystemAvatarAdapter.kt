/*
 * Binds each border entry to a square grid cell. The image is loaded with Glide, cropped to fill
 * the cell and rounded on its top corners only. The name goes into a label, and a tag shows only
 * when the state field is "1". The adapter computes the cell edge once from the screen width, and
 * each holder applies it to the image when the holder is created, so convert only fills content.
 * Holders are built in onCreateDefViewHolder around an inflated view binding.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemIntegralSystemAvatarBinding
import com.youdao.wisdom.services.bean.ExchangeBorderResult

class IntegralSystemAvatarAdapter
    : BaseQuickAdapter<ExchangeBorderResult.BorderInfo, IntegralSystemAvatarAdapter.AvatarViewHolder>(R.layout.item_integral_system_avatar) {

    // Cell edge in pixels is the screen width minus 54dp, halved so two cells fit across; on a
    // 1080px screen at density 3 this gives (1080 - 162) / 2 = 459, and integer division drops any
    // odd pixel.
    val iconSize = (Utils.getScreenWH().widthPixels - UIUtils.dip2px(AppContext.context(), 54f)) / 2
    // The 8dp radius is used for the top-left and top-right corners only; the bottom corners stay
    // square.
    val radius: Float = UIUtils.dip2px(AppContext.context(), 8f).toFloat()

    override fun convert(holder: AvatarViewHolder, item: ExchangeBorderResult.BorderInfo) {
        val binding = holder.binding
        // CenterCrop runs before the rounding, so the corners are cut from the already filled
        // square. RESOURCE caches the transformed image on disk, and the placeholder shows until
        // the load finishes.
        val options = RequestOptions()
            .placeholder(R.drawable.gray_bg_corner_white_20)
            .transform(
                CenterCrop(),
                GranularRoundedCorners(radius, radius, 0f, 0f)
            )
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        Glide.with(binding.ivAvatar)
            .load(item.resource)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(binding.ivAvatar)

        binding.tvName.text = item.headFrameName

        // Only a state of exactly "1" shows the tag; any other value hides it, which also clears a
        // tag left on a recycled holder.
        binding.tvTag.isVisible = item.state == "1"
    }

    inner class AvatarViewHolder(val binding: ItemIntegralSystemAvatarBinding) :
        BaseViewHolder(binding.root) {
        /**
         * The size is applied once per holder because iconSize never changes after the adapter is
         * built; the holder is inner so it can read it.
         */
        init {
            binding.ivAvatar.layoutParams.width = iconSize
            binding.ivAvatar.layoutParams.height = iconSize
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = ItemIntegralSystemAvatarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AvatarViewHolder(binding)
    }
}
