/*
 * Logs every UMShareListener callback (start, result, error and cancel) under one debug tag, with
 * the platform name and, on error, the throwable's message. Each override is @CallSuper, so a
 * subclass that overrides a callback must call super to keep its log line. A null media or
 * throwable prints as "null" through the safe calls and never throws.
 */
package com.youdao.wisdom.share.listener

import androidx.annotation.CallSuper
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youdao.log.YdLog

abstract class BaseUMShareListener : UMShareListener {
    @CallSuper
    override fun onStart(share_media: SHARE_MEDIA?) {
        YdLog.d("BaseUMShareListener", "share onStart" + share_media?.name)
    }

    @CallSuper
    override fun onResult(share_media: SHARE_MEDIA?) {
        YdLog.d("BaseUMShareListener", "share onResult" + share_media?.name)
    }

    @CallSuper
    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
        YdLog.d(
            "BaseUMShareListener",
            "share onError:" + share_media?.name + " errorMsg:" + throwable?.message
        )
    }

    @CallSuper
    override fun onCancel(share_media: SHARE_MEDIA?) {
        YdLog.d("BaseUMShareListener", "share onCancel:" + share_media?.name)
    }

}
