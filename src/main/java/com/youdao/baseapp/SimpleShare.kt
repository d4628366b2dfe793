/*
 * Default ISharer in which the QQ, WeChat, WeChat friend circle, Weibo and plain content share
 * methods all do nothing. The class is open, so an app can override only the channels it supports.
 */
package com.youdao.baseapp

import android.app.Activity
import com.youdao.api.baseapp.ISharer

open class SimpleShare : ISharer {
    override fun shareContentQQ(
        currActivity: Activity?,
        title: String?,
        time: Long,
        content: String?
    ) {
    }

    override fun shareContentWeChatFriendCircle(
        currActivity: Activity?,
        title: String?,
        time: Long,
        content: String?
    ) {
    }

    override fun shareContentWeibo(
        currActivity: Activity?,
        title: String?,
        time: Long,
        content: String?
    ) {
    }

    /**
     * The only share method here that takes no title or time.
     */
    override fun shareContent(currActivity: Activity?, content: String?) {
    }

    override fun shareContentWeChat(
        currActivity: Activity?,
        title: String?,
        time: Long,
        content: String?
    ) {
    }
}
