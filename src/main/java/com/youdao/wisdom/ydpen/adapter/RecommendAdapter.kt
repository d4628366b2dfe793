/*
 * Feeds a mixed recommendation list in which each item's class picks its row type. AppInfoData
 * rows show a large image, an app section with name, description, size and install state, and an
 * activity label. TopicInfoData rows show one image. Both binders are registered when the adapter
 * is built, before any row is created. notifyInstalling replaces an app item with a copy whose
 * state is "2", so its row shows the installing label after rebinding.
 */
package com.youdao.wisdom.ydpen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemYdpenAppInstallTypeAppBinding
import com.youdao.wisdom.databinding.ItemYdpenAppInstallTypeTopicBinding
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.bean.TopicInfoData
import java.text.DecimalFormat

class RecommendAdapter :
    BaseBinderAdapter() {

    /**
     * Each addItemBinder call ties an item class to the binder that creates and fills rows for
     * items of that class.
     */
    init {
        addItemBinder(AppInfoData::class.java, AppInfoBinder())
        addItemBinder(TopicInfoData::class.java, TopicBinder())
    }


    inner class AppInfoBinder : QuickViewBindingItemBinder<AppInfoData, ItemYdpenAppInstallTypeAppBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemYdpenAppInstallTypeAppBinding>,
            data: AppInfoData
        ) {
            val binding = holder.viewBinding
            // into replaces any earlier request on the same ImageView, so a recycled row does not
            // finish an old image load.
            Glide.with(binding.ivIcon)
                .load(data.imageUrl)
                .into(binding.ivIcon)
            // The nested bottomContainer binding holds the app-section views that are filled
            // below.
            val listBinding = binding.bottomContainer
            Glide.with(listBinding.ivAppIcon)
                .load(data.iconUrl)
                .into(listBinding.ivAppIcon)
            listBinding.tvAppName.setText(data.appName)
            listBinding.tvAppDescribe.setTextWithAppend(
                data.appInfo ?: "",
                2,
                appendText = " 展开",
                appendAppearance = R.style.YDDictDetailInfoExpand
            )

            // Converts the byte count to megabytes, so "5242880" gives "5M". Null or unparsable
            // sizes show "0M".
            listBinding.tvSize.setText(
                data.appSize?.toIntOrNull()?.let {
                    DecimalFormat("#.##").format(it / 1024f / 1024f) + "M"
                } ?: "0M"
            )
            // States other than "0", "1" and "2" change none of the three labels.
            when (data.state) {
                //未安装
                "0" -> {
                    listBinding.tvUninstall.visibility = View.VISIBLE
                    listBinding.tvInstalling.visibility = View.GONE
                    listBinding.tvInstalled.visibility = View.GONE
                }
                //已启动
                "1" -> {
                    listBinding.tvUninstall.visibility = View.GONE
                    listBinding.tvInstalling.visibility = View.GONE
                    listBinding.tvInstalled.visibility = View.VISIBLE
                }
                //安装状态
                "2" -> {
                    listBinding.tvUninstall.visibility = View.GONE
                    listBinding.tvInstalling.visibility = View.VISIBLE
                    listBinding.tvInstalled.visibility = View.GONE
                }
            }
            // Both null and empty linkUrl hide the activity label.
            if (data.linkUrl.isNullOrEmpty()) {
                binding.tvRecommendActivity.visibility = View.GONE
            } else {
                binding.tvRecommendActivity.visibility = View.VISIBLE
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemYdpenAppInstallTypeAppBinding {
            // attachToParent is false because the RecyclerView attaches the inflated row itself.
            return ItemYdpenAppInstallTypeAppBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

    }

    inner class TopicBinder : QuickViewBindingItemBinder<TopicInfoData, ItemYdpenAppInstallTypeTopicBinding>() {
        override fun convert(
            holder: BinderVBHolder<ItemYdpenAppInstallTypeTopicBinding>,
            data: TopicInfoData
        ) {
            val binding = holder.viewBinding
            // Topic rows bind only this image and show no other field of TopicInfoData.
            Glide.with(binding.ivTopic)
                .load(data.imageUrl)
                .into(binding.ivTopic)
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemYdpenAppInstallTypeTopicBinding {
            return ItemYdpenAppInstallTypeTopicBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        }

    }

    /**** 设置为安装状态 ****/
    fun notifyInstalling(position: Int) {
        /***** position有效 *****/
        if (position > -1 && position < data.size) {
            // The cast requires position to hold an AppInfoData; a TopicInfoData there throws
            // ClassCastException. Out-of-range positions such as -1 are skipped. setData replaces
            // the item so the row rebinds with the installing label.
            setData(position, (getItem(position) as AppInfoData).copy(state = "2"))
        }
    }
}
