/*
 * Binds each AppInfoData to an install row showing the icon, name, activity label, description,
 * size in megabytes and one of three install-state labels chosen by the state string. The row is
 * inflated through view binding, and the holder carries that binding into convert.
 * notifyInstalling swaps an item for a copy whose state is "2", so the row shows the installing
 * label once it is rebound.
 */
package com.youdao.wisdom.ydpen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemYdpenAppInstallBinding
import com.youdao.wisdom.ydpen.bean.AppInfoData
import java.text.DecimalFormat

class AllAppAdapter :
    //布局
    BaseQuickAdapter<AppInfoData, AllAppAdapter.AppInfoViewHolder>(
        R.layout.item_ydpen_app_install
    ) {

    class AppInfoViewHolder(val binding: ItemYdpenAppInstallBinding) : BaseViewHolder(binding.root)

    override fun convert(holder: AppInfoViewHolder, item: AppInfoData) {
        val binding = holder.binding

        Glide.with(binding.ivAppIcon)
            .load(item.iconUrl)
            .into(binding.ivAppIcon)
        binding.tvAppName.setText(item.appName)
        /**
         * Only null hides the activity label here; an empty linkUrl still shows it.
         */
        if (item.linkUrl != null) {
            binding.tvActivity.visibility = View.VISIBLE
        } else {
            binding.tvActivity.visibility = View.GONE
        }
        val right = ContextCompat.getDrawable(context, R.drawable.ic_arrow_white)

        /**
         * setCompoundDrawables draws with the drawable's own bounds, so they are first set to a
         * 12dp square. A missing drawable leaves the label without an arrow.
         */
        right?.let {
            // 设置图片的大小
            it.setBounds(
                0, 0,
                UIUtils.dip2px(context, 12f),
                UIUtils.dip2px(context, 12f)
            )

            // 使用setCompoundDrawables方法，传入分别表示左、上、右、下的图片
            binding.tvActivity.setCompoundDrawables(null, null, it, null)
        }

        binding.tvAppDescribe.setTextWithAppend(
            item.appInfo ?: "",
            2,
            appendText = " 展开",
            appendAppearance = R.style.YDDictDetailInfoExpand
        )

        /**
         * appSize is parsed as a byte count, so "1572864" gives 1.5 and shows "1.5M". Null,
         * non-numeric or beyond-Int text shows "0M".
         */
        binding.tvSize.setText(
            item.appSize?.toIntOrNull()?.let {
                DecimalFormat("#.##").format(it / 1024f / 1024f) + "M"
            } ?: "0M"
        )

        /**
         * A state other than "0", "1" or "2" leaves all three labels as they are.
         */
        when (item.state) {
            //未安装
            "0" -> {
                binding.tvUninstall.visibility = View.VISIBLE
                binding.tvInstalling.visibility = View.GONE
                binding.tvInstalled.visibility = View.GONE
            }
            //已启动
            "1" -> {
                binding.tvUninstall.visibility = View.GONE
                binding.tvInstalling.visibility = View.GONE
                binding.tvInstalled.visibility = View.VISIBLE
            }
            //安装状态
            "2" -> {
                binding.tvUninstall.visibility = View.GONE
                binding.tvInstalling.visibility = View.VISIBLE
                binding.tvInstalled.visibility = View.GONE
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = ItemYdpenAppInstallBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AppInfoViewHolder(binding)
    }


    /**** 设置为安装状态 ****/
    fun notifyInstalling(position: Int) {
        /***** position有效 *****/
        if (position > -1 && position < data.size) {
            // Out-of-range positions such as -1 are ignored. setData swaps in the copy so the row
            // rebinds showing the installing label.
            setData(position, getItem(position).copy(state = "2"))
        }
    }
}
