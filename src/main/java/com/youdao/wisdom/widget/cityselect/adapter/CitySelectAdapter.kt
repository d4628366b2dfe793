/*
 * Shows a flat list of CityData rows where each row displays its value, with a check mark if
 * selected and an arrow if not. selectedDataIndex finds the selected row by scanning the adapter
 * data.
 */
package com.youdao.wisdom.widget.cityselect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youdao.wisdom.databinding.ItemCitySelectBinding
import com.youdao.wisdom.widget.cityselect.bean.CityData

class CitySelectAdapter : BaseBinderAdapter() {

    init {
        //注册Item类型
        addItemBinder(CityData::class.java, CitySelectBinder(), null)
    }

    /**
     * 获取被选中的地区下标
     */
    fun selectedDataIndex(): Int {
        // Returns the index of the first selected item, so any later selected items are ignored.
        // It returns -1 when no item is selected or the list is empty.
        data.forEachIndexed { index, item ->
            if ((item as CityData).isSelected) {
                return index
            }
        }
        return -1
    }

    /**
     * 地区条目绑定
     */
    inner class CitySelectBinder : QuickViewBindingItemBinder<CityData, ItemCitySelectBinding>() {
        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemCitySelectBinding {
            return ItemCitySelectBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(
            holder: BinderVBHolder<ItemCitySelectBinding>,
            data: CityData
        ) {
            holder.viewBinding.tvName.text = data.value

            // Both views are set in each branch because row holders are recycled, so a row would
            // otherwise keep the previous item's icons.
            if (data.isSelected) {
                holder.viewBinding.ivCheck.visibility = View.VISIBLE
                holder.viewBinding.ivArrow.visibility = View.GONE
            } else {
                holder.viewBinding.ivCheck.visibility = View.GONE
                holder.viewBinding.ivArrow.visibility = View.VISIBLE
            }
        }
    }
}
