/*
 * Loads an image by URL through Glide on a GlobalScope IO coroutine and saves it as a PNG into the
 * album under "wisdom"; both callbacks run on that background thread, and onError fires only when
 * saving throws.
 */
package com.youdao.normalweb

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.youdao.baseapp.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ImageSaveUtil {

    fun saveBitmap(
        url: String,
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = Glide.with(AppContext.context()).asBitmap().load(url).submit().get()
            try {
                ImageUtils.save2Album(bitmap, "wisdom", Bitmap.CompressFormat.PNG)
                onSuccess?.invoke()
            } catch (e: Exception) {
                onError?.invoke()
            }
        }
    }
}
