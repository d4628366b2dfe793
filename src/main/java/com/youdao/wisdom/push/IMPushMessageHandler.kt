/*
 * Opens RouterActivity when a mixed-push notification is tapped. onNotificationClicked parses the
 * payload's "url" entry as JSON and takes its "deeplink" field. goMain copies the deep link's
 * accid query parameter into the intent. Every click path returns true, and
 * cleanMixPushNotifications always returns false.
 */
package com.youdao.wisdom.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.youdao.log.YdLog
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.wisdom.RouterActivity
import org.json.JSONObject

class IMPushMessageHandler : MixPushMessageHandler {
    override fun onNotificationClicked(context: Context, payload: Map<String, String>): Boolean {
        YdLog.d("Youdao", "onNotificationClicked")
        if (payload.isNotEmpty()) {
            //zh:获取跳转地址
            var url = payload["url"]
            YdLog.d("Youdao", "onNotificationClicked $url  ${payload.size}")
            if (!TextUtils.isEmpty(url)) {
                // A "url" value that is not valid JSON makes the JSONObject constructor throw out
                // of this handler, so no activity is started.
                url = JSONObject(url).optString("deeplink")
                YdLog.d("Youdao", "onNotificationClicked $url")
                goMain(context, url)
                return true
            }
        }
        goMain(context, null)
        return true
    }

    /**
     * zh:跳转到主页
     */
    private fun goMain(context: Context, url: String?) {
        val intent = Intent(context, RouterActivity::class.java)

        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            // If the deep link has no accid parameter, this is null and the extra is still put.
            val accid =uri.getQueryParameter("accid")
            LogUtils.d("Youdao", "onNotificationClicked $accid")
            intent.putExtra("accid",accid)
            intent.putExtra("messageType", "3")
        }
        // NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP with SINGLE_TOP
        // reuses an existing RouterActivity on top of the task, which receives the intent through
        // onNewIntent instead of being recreated.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .or(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    override fun cleanMixPushNotifications(pushType: Int): Boolean {
        return false
    }

}
