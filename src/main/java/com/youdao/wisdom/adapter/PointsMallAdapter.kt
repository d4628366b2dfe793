/*
 * Shows a paged points-mall goods list as cards, each with an image, a title, a points price and a
 * redeemed count. Pages are merged into one growing goodsList, while goodsListData keeps only the
 * latest page for the paging queries. Each card's root view carries its goods in its tag, and one
 * shared click listener reads that tag to open the detail screen and log a statistics event.
 */
package com.youdao.wisdom.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.BaseRVAdapter
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.wisdom.GoodsDetailActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemRvGoodsBinding
import com.youdao.wisdom.services.bean.GoodsListResult

class PointsMallAdapter(
    val activity: AppCompatActivity,
    _goodsListData: GoodsListResult.Data,
) : BaseRVAdapter<PointsMallAdapter.GoodsViewHolder>() {

    /**
     * Replaced on every append, so getGoodsCurrPageNum and isHasMoreData describe only the most
     * recent page.
     */
    private var goodsListData: GoodsListResult.Data = _goodsListData
    private val goodsList = arrayListOf<GoodsListResult.Goods>()

    /**
     * Subtracts three 18dp gaps from the screen width and halves the rest for two columns; on a
     * 1080px-wide screen at 3x density, 54dp is 162px, so (1080 - 162) / 2 = 459px.
     */
    val iconSize = (Utils.getScreenWH().widthPixels - UIUtils.dip2px(activity, 18f * 3)) / 2
    val radius = UIUtils.dip2px(activity, 8f).toFloat()

    init {
        goodsList.addAll(goodsListData.goodsList)
    }

    /**
     * Calls no notify method, so new rows reach the RecyclerView only after a separate notify
     * call.
     */
    fun appendGoodsListData(_goodsListData: GoodsListResult.Data): PointsMallAdapter {
        goodsListData = _goodsListData
        goodsList.addAll(goodsListData.goodsList)
        return this
    }

    fun getGoodsCurrPageNum(): Int {
        return goodsListData.pageNum
    }

    // 是否有更多数据
    fun isHasMoreData(): Boolean {
        // Any full page counts as "more"; with pageSize 20, a final page of exactly 20 items still
        // returns true, and only the next, shorter page returns false.
        return goodsListData.goodsList.size == goodsListData.pageSize
    }

    inner class GoodsViewHolder : BaseViewHolder<ItemRvGoodsBinding> {

        /**
         * goodsItemClickListener is declared below, but as an adapter property it is set up when
         * the adapter is built, before any holder exists, so it is non-null here.
         */
        constructor(itemView: View) : super(itemView) {
            bind.root.setOnClickListener(goodsItemClickListener)
            bind.ivIcon.layoutParams.width = iconSize
            bind.ivIcon.layoutParams.height = iconSize
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : GoodsViewHolder {
        val bind = ItemRvGoodsBinding.inflate(activity.layoutInflater, parent, false)
        return GoodsViewHolder(bind.root)
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // The click listener reads the bound goods back from this tag.
        holder.bind.root.tag = goodsList[position]
        Glide.with(activity)
            .load(goodsList[position].iconUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().placeholder(R.drawable.gray_bg_corner_white_20)
                .transform(CenterCrop(), GranularRoundedCorners(radius, radius, 0f, 0f))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(holder.bind.ivIcon)

        holder.bind.tvTitle.text = goodsList[position].goodsName
        // Equal prices mean no discount, so only the redeemed count is shown. Both branches set
        // every visibility because recycled holders keep the previous row's state.
        if (goodsList[position].price == goodsList[position].priceOff) {
            holder.bind.tvNum.text = "已兑${goodsList[position].sales}"
            holder.bind.tvNum.visibility = View.VISIBLE
            holder.bind.tvOriginalNum.visibility = View.GONE
            holder.bind.tvOriginalPoints.visibility = View.GONE
        } else {
            holder.bind.tvOriginalPoints.text = "${goodsList[position].price}积分"
            // Assigning the flags replaces any earlier paint flags rather than adding to them.
            holder.bind.tvOriginalPoints.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            holder.bind.tvOriginalNum.text = "已兑${goodsList[position].sales}"

            holder.bind.tvNum.visibility = View.GONE
            holder.bind.tvOriginalNum.visibility = View.VISIBLE
            holder.bind.tvOriginalPoints.visibility = View.VISIBLE
        }

        holder.bind.tvPoints.text = goodsList[position].priceOff
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    private val goodsItemClickListener = View.OnClickListener { view ->
        val goods = view.tag as? GoodsListResult.Goods
        goods?.let {
            // 跳转到商品详情
            GoodsDetailActivity.goGoodsDetailActivity(activity, goods)

            // 积分商城商品点击
            AppContext.doActionStatistics(null, "integral_mall_page_goods_click")
        }
    }
}
