/*
 * Shares content through Umeng, with one helper for each kind of content. Each helper builds or
 * takes a media object (web page, image or video) and sets its thumbnail and any title and
 * description. It then wraps the object in a ShareAction bound to the given activity, with one
 * target platform and an optional callback, and calls share(). A default listener object logs each
 * share event under one tag.
 */
package com.youdao.ydshare

import android.app.Activity
import android.util.Log

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

object UMShareWrapper {

    private const val TAG = "UMShareWrapper"

    var shareData: UMSharedData? = null

    /**
     * Each callback logs the platform name. A null platform shows up as "null" in the message.
     */
    private val defaultShareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            Log.d(TAG, "share onStart" + p0?.name)
        }

        override fun onResult(p0: SHARE_MEDIA?) {
            Log.d(TAG, "share onResult" + p0?.name)
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            Log.d(TAG, "share onError:" + p0?.name + " errorMsg:" + p1?.message)
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            Log.d(TAG, "share onCancel:" + p0?.name)
        }
    }

    /**
     * The thumbnail and listener may be null. A null listener is passed to setCallback as is.
     */
    @Suppress("unused")
    fun shareUrl(activity: Activity, shareMedia: SHARE_MEDIA, url: String, title: String, thumb: UMImage? = null, description: String, listener: UMShareListener? = null) {
        UMWeb(url).apply {
            setTitle(title)
            setThumb(thumb)
            setDescription(description)
        }.let { umWeb ->
            ShareAction(activity).apply {
                withMedia(umWeb)
                setPlatform(shareMedia)
                setCallback(listener)
            }.share()
        }
    }

    /**
     * The given UMImage itself gets the thumbnail set on it, so the caller's object is changed
     * before sharing.
     */
    @Suppress("unused")
    fun shareImageNet(activity: Activity, shareMedia: SHARE_MEDIA, imageNet: UMImage, thumb: UMImage? = null, listener: UMShareListener? = null) {
        imageNet.apply {
            setThumb(thumb)
        }.let { umImage ->
            ShareAction(activity).apply {
                withMedia(umImage)
                setPlatform(shareMedia)
                setCallback(listener)
            }.share()
        }
    }

    /**
     * This does the same steps as shareImageNet. It also sets the thumbnail on the caller's
     * UMImage.
     */
    @Suppress("unused")
    fun shareImageLocalRes(activity: Activity, shareMedia: SHARE_MEDIA, imageLocal: UMImage, thumb: UMImage? = null, listener: UMShareListener? = null) {
        imageLocal.apply {
            setThumb(thumb)
        }.let { umImage ->
            ShareAction(activity).apply {
                withMedia(umImage)
                setPlatform(shareMedia)
                setCallback(listener)
            }.share()
        }
    }

    /**
     * Wraps the url in a UMVideo with title, thumbnail and description, then shares it the same
     * way as the link helper.
     */
    @Suppress("unused")
    fun shareVideo(activity: Activity, shareMedia: SHARE_MEDIA, url: String, title: String, thumb: UMImage? = null,
                   description: String, listener: UMShareListener?= null) {

        UMVideo(url).apply {
            setTitle(title)
            setThumb(thumb)
            setDescription(description)
        }.let { umVideo ->
            ShareAction(activity).apply {
                withMedia(umVideo)
                setPlatform(shareMedia)
                setCallback(listener)
            }.share()
        }
    }
}
