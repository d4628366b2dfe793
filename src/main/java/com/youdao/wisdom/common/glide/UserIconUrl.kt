/*
 * Always requests a 48 dp square in pixels, whatever size Glide asks for. url!! relies on
 * shouldHandle having accepted an http url.
 */
package com.youdao.wisdom.common.glide

import com.youdao.baseapp.AppContext
import com.youdao.ydmaterial.utils.Utils

class UserIconUrl(url: String?) : ResizeableUrl(url) {

    override fun getResizeableUrlInternal(width: Int, height: Int): String? =
        createUrl(
            url!!,
            MAX_SIZE,
            MAX_SIZE
        )

    companion object {

        val MAX_SIZE by lazy { Utils.dip2px(AppContext.context(), 48f) }
    }
}
