/*
 * Implements ShareInterface for image shares only; the platform and URL share methods do nothing.
 * shareImage builds a web share intent through UMShareManager and passes it, together with the
 * calling activity's intent, to PointsReportHelper.transportPointsBundle. It then launches the
 * result and applies a fade-in transition.
 */
package com.youdao.wisdom.ydk

import android.app.Activity
import android.graphics.Bitmap

import com.umeng.socialize.media.UMImage
import com.youdao.baseapp.AppContext
import com.youdao.commoninfo.interfaces.ShareInterface
import com.youdao.wisdom.R
import com.youdao.wisdom.helper.PointsReportHelper
import com.youdao.ydshare.umshare.UMShareManager

class YDKCommonShareImp: ShareInterface {
    override fun shareImage(activity: Activity, bitmap: Bitmap?, title: String?, content: String?, url: String?, shareFrom: String?, map: Map<String, String>?) {
        // When url is null nothing is launched and no transition runs, because the URL is needed
        // to build the share intent.
        url?.let {
            PointsReportHelper.goActivity(
                PointsReportHelper.transportPointsBundle(
                    activity.intent,
                    UMShareManager.getShareWebIntent(
                        activity,
                        it, title,
                        content,
                        if (bitmap == null) {
                            // Without a bitmap, the app's ic_wisdom_share drawable becomes the
                            // share image.
                            UMImage(AppContext.context(), R.drawable.ic_wisdom_share)
                        } else {
                            UMImage(AppContext.context(), bitmap)
                        }
                    )
                ), activity
            )
            // Called right after the launch so that fade_enter animates the new screen, with no
            // exit animation for this one.
            activity.overridePendingTransition(R.anim.fade_enter, 0)
        }
    }

    override fun shareImageWithPlatform(activity: Activity?, bitmap: Bitmap?, title: String?, content: String?, url: String?, platform: Int) {

    }

    override fun shareUrl(activity: Activity?, url: String?, title: String?, desc: String?) {

    }

}
