package com.youdao.ydshare.api

import android.content.Context
import android.content.Intent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.media.UMImage
import com.youdao.ydshare.umshare.JumpWxMiniProgram

/**
 * Listener defaults are declared here; overriding implementations cannot redeclare them, so every
 * caller gets these defaults.
 */
interface IUMShare {

    /**
     * @param url         分享的连接
     * @param title       分享标题
     * @param description 内容内容
     * @param thumb       缩略图
     */
    fun shareWeb(context: Context, url: String, title: String?, description: String?, thumb: UMImage?, listener: UMShareListener? = null)

    /**
     * @param url         分享的视频url
     * @param title       分享标题
     * @param description 分享内容
     * @param thumb       缩略图
     */
    fun shareVideo(context: Context, url: String, title: String?, description: String?, thumb: UMImage?, listener: UMShareListener? = null)

    /**
     * @param text 分享文本
     */
    fun shareText(context: Context, text: String, listener: UMShareListener? = null)

    /**
     * @param image 分享大图
     * @param thumb 分享缩略图
     */
    fun shareImage(context: Context, image: UMImage, thumb: UMImage?, listener: UMShareListener? = null)

    /**
     * Builds the web share as an Intent instead of sending it, which leaves the caller to start
     * it.
     */
    fun getShareWebIntent(context: Context, url: String, title: String?, description: String?, thumb: UMImage?, listener: UMShareListener? = null): Intent

    fun openWxMiniProgram(context: Context, appId: String, jumpWxMiniProgram: JumpWxMiniProgram): Boolean
}
