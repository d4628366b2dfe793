/*
 * Holds the content and callback for one share action, tagged with a SHARE_TYPE. The companion
 * factories fill only the fields each kind of share uses and leave the rest null. The notEmpty
 * getters turn missing strings into a single space, so callers always get a non-empty value.
 */
package com.youdao.ydshare

import android.text.TextUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.media.UMImage

/**
 * The fields are positional, in the order the factories pass them: type, text, url, title, image,
 * thumb, describe, listener. shareListener is a var, so a callback can be attached after
 * construction.
 */
data class UMSharedData(
    val sharedType: SHARE_TYPE,

    val text: String? = null,

    val url: String? = null,

    val title: String? = null,

    val image: UMImage? = null,

    val thumb: UMImage? = null,

    val describe: String? = null,

    var shareListener: UMShareListener? = null
) {
    val notEmptyText: String
        get() {
            // TextUtils.isEmpty covers both null and the empty string, so the !! below cannot
            // throw; for example, text null or "" yields " ", and text "hi" yields "hi".
            return if (TextUtils.isEmpty(text)) {
                " "
            } else {
                text!!
            }
        }

    val notEmptyTitle: String
        get() {
            return if (TextUtils.isEmpty(title)) {
                " "
            } else {
                title!!
            }
        }

    val notEmptyDescribe: String
        get() {
            return if (TextUtils.isEmpty(describe)) {
                " "
            } else {
                describe!!
            }
        }
    companion object {
        /**
         * 生成纯文本分享数据
         */
        fun makeTextShare(
            text: String,
            listener: UMShareListener? = null
        ): UMSharedData {
            // Only the text and the listener are set, so notEmptyTitle and notEmptyDescribe return
            // a single space for this share.
            return UMSharedData(
                SHARE_TYPE.TEXT,
                text,
                null,
                null,
                null,
                null,
                null,
                listener
            )
        }

        /**
         * 生成网页分享数据
         */
        fun makeUrlShare(
            url: String,
            title: String? = null,
            description: String? = null,
            thumb: UMImage? = null,
            listener: UMShareListener? = null
        ): UMSharedData {
            // Web and video shares fill the same slots (url, title, thumb, describe) and differ
            // only in their SHARE_TYPE.
            return UMSharedData(
                SHARE_TYPE.WEB,
                null,
                url,
                title,
                null,
                thumb,
                description,
                listener
            )
        }

        /**
         * 生成分享图片的数据
         */
        fun makeImageShare(
            image: UMImage,
            thumb: UMImage? = null,
            listener: UMShareListener? = null
        ): UMSharedData {
            // Only the image and thumb are set, so every notEmpty getter returns a single space
            // for this share.
            return UMSharedData(
                SHARE_TYPE.IMAGE,
                null,
                null,
                null,
                image,
                thumb,
                null,
                listener
            )
        }

        /**
         * 生成分享视频的数据
         */
        fun makeVideoShare(
            url: String,
            title: String? = null,
            description: String? = null,
            thumb: UMImage? = null,
            listener: UMShareListener? = null
        ): UMSharedData {
            return UMSharedData(
                SHARE_TYPE.VIDEO,
                null,
                url,
                title,
                null,
                thumb,
                description,
                listener
            )
        }
    }
}
