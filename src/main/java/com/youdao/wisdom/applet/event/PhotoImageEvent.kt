/*
 * Image-pick result, either a camera file path or an album Uri, with the source tagged "camera" or
 * "album" in from. isContentValid only checks that the path or the Uri string is non-empty.
 */
package com.youdao.wisdom.applet.event

import android.net.Uri

sealed class PhotoImageEvent(val from: String) {
    abstract fun isContentValid(): Boolean

    class Camera(val path: String) : PhotoImageEvent("camera") {
        override fun isContentValid(): Boolean {
            return path.isNotEmpty()
        }
    }

    class Album(val uri: Uri) : PhotoImageEvent("album") {
        override fun isContentValid(): Boolean {
            return uri.toString().isNotEmpty()
        }
    }
}
