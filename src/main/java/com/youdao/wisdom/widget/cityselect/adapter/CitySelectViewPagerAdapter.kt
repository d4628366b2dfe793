/*
 * Turns each CityResult into a page that holds its own vertical RecyclerView, backed by a new
 * CitySelectAdapter filled with that result's CityData list. All inner lists send their row clicks
 * to the one listener stored here. That listener is read when a page binds, so it should be set
 * before pages bind.
 */
package com.youdao.wisdom.widget.cityselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.youdao.wisdom.databinding.ItemViewpagerCitySelectBinding
import com.youdao.wisdom.widget.cityselect.bean.CityResult

class CitySelectViewPagerAdapter : BaseBinderAdapter() {

    /**
     * Stays null until setChildItemClickListener is called. Pages bound earlier keep whatever
     * value was current when they bound.
     */
    private var childItemClickListener: OnItemClickListener? = null

    init {
        //注册Item类型
        addItemBinder(CityResult::class.java, CitySelectItemBinder(), null)
    }

    /**
     * 为显示city的recycleView设置监听
     */
    fun setChildItemClickListener(listener: OnItemClickListener) {
        childItemClickListener = listener
    }

    /**
     * 地区列表
     */
    inner class CitySelectItemBinder :
        QuickViewBindingItemBinder<CityResult, ItemViewpagerCitySelectBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemViewpagerCitySelectBinding {
            return ItemViewpagerCitySelectBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            holder: BinderVBHolder<ItemViewpagerCitySelectBinding>,
            data: CityResult
        ) {
            holder.viewBinding.run {
                // A new layout manager and inner adapter are created on every bind, so nothing
                // from a recycled page's list carries over.
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = CitySelectAdapter().apply {
                    setList(data.data)
                    setOnItemClickListener(childItemClickListener)
                }
            }
        }
    }
}
