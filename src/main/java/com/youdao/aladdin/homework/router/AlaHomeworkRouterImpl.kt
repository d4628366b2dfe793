/*
 * Implements the homework module's router contract by forwarding each call to the matching
 * activity's static start or startIntent helper. It covers three screens: the homework list, the
 * image preview and the video comment page. Each open method starts its screen directly. Each
 * Intent variant only builds and returns the Intent, additionally passing the optional product
 * value through.
 */
package com.youdao.aladdin.homework.router

import android.content.Context
import android.content.Intent

import com.youdao.aladdin.homework.activity.HomeworkListActivity
import com.youdao.aladdin.homework.activity.HomeworkPreviewActivity
import com.youdao.aladdin.homework.activity.VideoCommentActivity
import com.youdao.luna.router.provider.ModuleAlaHomeworkRouter

class AlaHomeworkRouterImpl : ModuleAlaHomeworkRouter {
    /**
     * Does nothing; the router needs no setup before its open methods are used.
     */
    override fun init(context: Context?) {
    }
    override fun openHomeworkListPage(context: Context, childId: String) {
        HomeworkListActivity.start(context, childId)
    }

    override fun openHomeworkListPageIntent(context: Context, childId: String, product: String?): Intent {
        return HomeworkListActivity.startIntent(context, childId, product)
    }

    override fun openHomeworkImagePreviewPage(context: Context, yid: String, hwId: String) {
        HomeworkPreviewActivity.start(context, yid, hwId)
    }

    override fun openHomeworkImagePreviewPageIntent(context: Context, childYid: String, hwId: String, hwProduct: String?): Intent {
        return HomeworkPreviewActivity.startIntent(context, childYid, hwId, hwProduct)
    }

    /**
     * Video pages take a Long homework id, while the image preview takes a String.
     */
    override fun openHomeworkVideoPreviewPage(
        context: Context,
        hwId: Long,
        childYid: String,
        thumbnailUrl: String?
    ) {
        VideoCommentActivity.start(context, hwId, childYid, thumbnailUrl)
    }

    override fun openHomeworkVideoPreviewPageIntent(
        context: Context,
        hwId: Long,
        childYid: String,
        thumbnailUrl: String?,
        hwProduct: String?
    ): Intent {
        return VideoCommentActivity.startIntent(context, hwId, childYid, thumbnailUrl, hwProduct)
    }
}
