/*
 * Base for image URLs that can request a resized copy from two known hosts; any other host gets
 * the original URL. getResizeableUrl first checks shouldHandle and only then calls the subclass
 * hook, which normally uses createUrl. If parsing throws inside createUrl, the input URL comes
 * back unchanged.
 */
package com.youdao.wisdom.common.glide

import android.net.Uri

/**
 * 可自定义尺寸的url
 *
 * @property url 原始资源的url
 */
abstract class ResizeableUrl constructor(val url: String?) : IResizeableUrl {

    /**
     * 判断是否需要对此[width], [height]的尺寸进行处理
     *
     * @param width 单位px
     * @param height 单位px
     */
    protected fun shouldHandle(width: Int, height: Int): Boolean =
        width > 0 && height > 0 && url?.startsWith("http") == true

    /**
     * 根据传入的url，生成自定义尺寸大小的资源链接
     *
     * @param webp 是否使用webp
     */
    protected fun createUrl(
        url: String, w: Int? = null, h: Int? = null, webp: Boolean? = true
    ): String = try {
        val uri = Uri.parse(url)
        val host = uri.host
        if (host?.contains("ydstatic.com") == true) {
            // The query is rebuilt with the new size parameters first, then the old ones minus w
            // and h. For example, ".../a.png?w=10&x=1" with w=720 becomes "?of=webp&w=720&x=1". An
            // old h is dropped even when h is null.
            val builder = uri.buildUpon()
                .clearQuery()
            // No of=webp is added when the URL already has of, since that value is copied back
            // below, or when the URL mentions gif.
            if (webp != null && uri.getQueryParameter("of") == null && !(url.contains("gif") || url.contains(
                    "GIF"
                ))
            ) {
                builder.appendQueryParameter("of", "webp")
            }
            if (w != null) {
                builder.appendQueryParameter("w", w.toString())
            }
            if (h != null) {
                builder.appendQueryParameter("h", h.toString())
            }
            uri.queryParameterNames.forEach {
                if (it != "w" && it != "h") {
                    builder.appendQueryParameter(it, uri.getQueryParameter(it))
                }
            }
            builder.build().toString()
        } else if (host?.contains("nosdn.127.net") == true) {
            // GIF URLs on this host are returned untouched.
            if (url.contains(".gif") || url.contains(".GIF")) {
                url
            } else {
                // Order is imageView flag, optional type=webp, then thumbnail "WxH" with 0 for a
                // missing side. For example, w=48 and h=null give thumbnail=48x0. Old imageView
                // and thumbnail values are dropped; the other parameters are kept.
                val builder = uri.buildUpon()
                    .clearQuery()
                    .appendQueryParameter("imageView", "")
                if (webp != null && uri.getQueryParameter("type") == null) {
                    builder.appendQueryParameter("type", "webp")
                }
                if (w != null || h != null) {
                    builder.appendQueryParameter("thumbnail", "${w ?: 0}x${h ?: 0}")
                }
                uri.queryParameterNames.forEach {
                    if (it != "imageView" && it != "thumbnail") {
                        builder.appendQueryParameter(it, uri.getQueryParameter(it))
                    }
                }
                builder.build().toString()
            }
        } else {
            url
        }
    } catch (e: Exception) {
        e.printStackTrace()
        url
    }

    /**
     * Being final, this always applies the shouldHandle gate. Non-http URLs and zero or negative
     * sizes return url as is, including null.
     */
    final override fun getResizeableUrl(width: Int, height: Int): String? {
        return if (shouldHandle(width, height)) {
            getResizeableUrlInternal(width, height)
        } else {
            url
        }
    }

    abstract fun getResizeableUrlInternal(width: Int, height: Int): String?

}
