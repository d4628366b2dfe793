/*
 * Handles a tap on a feed card. It passes the record's deeplink to the app router module obtained
 * from ARouter, then logs a click statistic.
 */
package com.youdao.feedstream.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.youdao.feedstream.model.OriginRecord
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.router.provider.ModuleAppRouter

object CardDeeplinkHelper {
    fun dispatchClickEvent(context: Context, record: OriginRecord) {
        if (!record.deeplink.isNullOrEmpty()) {
            ARouter.getInstance().navigation(ModuleAppRouter::class.java)
                .dispatchDeepLink(context, record.deeplink)
        }
        // The click is logged even when there is no deeplink. The data is alternating key/value
        // pairs for device, app and current timestamp.
        StatisticsHelper.doActionStatistics(
            listOf("device", record.deviceProduct,
                "app", record.resourceCode, "time",
                System.currentTimeMillis().toString()).toTypedArray(),
            "feed_card_click"
        )
    }
}
