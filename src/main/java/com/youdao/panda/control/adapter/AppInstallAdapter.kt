/*
 * Binds InstallAppInfo items into the rows of an install-request list built on BaseQuickAdapter.
 * Each row shows the icon, name, size, version, update time and channel, and has accept and refuse
 * buttons. Optional fields are written only when present, and a missing name falls back to a
 * string resource. Each button first checks the network and shows a toast when it is down.
 * Otherwise it calls itemClickListener with the item's applyId, an action code and the item, then
 * logs a statistics event keyed by package name.
 */
package com.youdao.panda.control.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.R
import com.youdao.panda.control.model.bean.InstallAppInfo
import com.youdao.tools.NetWorkUtils

import java.text.DecimalFormat

class AppInstallAdapter : BaseQuickAdapter<InstallAppInfo, BaseViewHolder>(R.layout.panda_item_app_install) {

    /**
     * Receives the applyId, an action code (1 for accept, 2 for refuse) and the item. When this is
     * null, taps still log statistics but do nothing else.
     */
    var itemClickListener: ((applyId: Int?, applyType: Int, appInfo: InstallAppInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: InstallAppInfo) {
        item.icon?.let {
            holder.getViewOrNull<AppCompatImageView>(R.id.ivAppIcon)?.let { iv ->
                Glide.with(AppContext.context()).load(it).into(iv)
            }
        }

        item.name?.let {
            holder.setText(R.id.tvAppName, it)
        } ?: holder.setText(R.id.tvAppName, context.getString(R.string.panda_control_app_name_unknown))

        item.apkSize?.toFloatOrNull()?.let {
            // The size string is parsed and divided by 1024, with at most two decimals. For
            // example, "1000" becomes 0.9765625 and shows as 0.98MB. A value that cannot be parsed
            // leaves the text unset.
            holder.setText(R.id.tvAppSize, "${DecimalFormat("#.##").format(it / 1024)}MB")
        }

        item.versionName?.let {
            var versionName = it
            // Only one leading v or V is stripped before a capital V is added back, so v1.2 and
            // 1.2 both show as V1.2.
            if (it.startsWith("v") || it.startsWith("V")) {
                versionName = it.substring(1, it.length)

            }
            holder.setText(R.id.tvAppVersion, "V$versionName")
        }

        item.updateTime?.let {
            holder.setText(R.id.tvAppTime, it)
        }

        item.channel?.let {
            holder.setText(R.id.tvAppSource, it)
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.ivAppAccept)?.let {
            it.setOnClickListener {
                if (!NetWorkUtils.isNetworkAvailable(AppContext.context())) {
                    showNoNetToast()
                    return@setOnClickListener
                }
                itemClickListener?.invoke(item.applyId, 1, item)
                val typeParam = item.packageName ?: "未知"
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", typeParam),
                    action = "panda_application_allow_click"
                )
            }
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.ivAppRefuse)?.let {
            it.setOnClickListener {
                if (!NetWorkUtils.isNetworkAvailable(AppContext.context())) {
                    showNoNetToast()
                    return@setOnClickListener
                }
                itemClickListener?.invoke(item.applyId, 2, item)
                val typeParam = item.packageName ?: "未知"
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", typeParam),
                    action = "panda_application_ban_click"
                )
            }
        }
    }

    private fun showNoNetToast() {
        ToastUtils.show(
            AppContext.context(),
            AppContext.context().getString(R.string.panda_control_no_net)
        )
    }
}
