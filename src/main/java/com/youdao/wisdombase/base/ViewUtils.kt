/*
 * Supplies static view helpers: reporting a view's height once layout gives it a positive size,
 * copying a view into a Bitmap through its drawing cache, and loading a Lottie animation from a
 * JSON file and an image directory on disk. Height reporting is handed to MyRegister, which
 * watches layout passes and answers later through the view's Handler.
 */
package com.youdao.wisdombase.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.airbnb.lottie.Cancellable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

class ViewUtils {
    companion object {
        @JvmStatic
        fun getViewFinalHeight(view: View, cb: ViewHeightCB) {
            MyRegister(view, cb).register()
        }

        fun viewToBitmap(v: View): Bitmap? {
            // Enabling the cache lets drawingCache render the view, and the Bitmap is created from
            // it before the cache is disabled again.
            v.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(v.drawingCache)
            v.isDrawingCacheEnabled = false
            return bitmap
        }

        @JvmStatic
        fun loadLottie(lottieAnimationView: LottieAnimationView, jsonDataPath: String?, imagesPath: String?): Cancellable? {
            val file = File(imagesPath)
            val file1 = File(jsonDataPath)
            // If either path is missing, nothing is set on the view and null is returned.
            if (!file1.exists() || !file.exists()) {
                Log.e("lottieUtils", "动画资源不存在")
                return null
            }
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(file1)
                val absolutePath = file.absolutePath
                lottieAnimationView.setImageAssetDelegate { asset -> // 按文件名从图片目录加载图片资源
                    val options = BitmapFactory.Options()
                    options.inScaled = true
                    var bm: Bitmap? = null
                    try {
                        // A decode failure or exception leaves bm null for that asset.
                        bm = BitmapFactory.decodeFile(absolutePath + File.separator + asset.fileName, options)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    bm
                }
                // Parsing is asynchronous, and the returned Cancellable can stop it. The stream is
                // closed in the callback after playback starts.
                return LottieComposition.Factory.fromInputStream(fis) { composition ->
                    lottieAnimationView.setComposition(composition!!)
                    lottieAnimationView.playAnimation()
                    // 关闭IO流
                    try {
                        fis?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                // A failure during setup closes the stream and falls through to return null.
                e.printStackTrace()
                try {
                    fis?.close()
                } catch (e: Exception) {
                    /* do nothing */
                }
            }
            return null
        }
    }

    /**
     * Each layout pass with a positive height stores that height and reposts this Runnable after
     * removing any pending post. Several layouts before the Handler runs therefore yield one
     * callback with the latest height. run unregisters the listener, so the callback fires once,
     * and a view whose height stays 0 never triggers it.
     */
    private class MyRegister(val view: View, val cb: ViewHeightCB) : Runnable {
        var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
        private var finalHeight: Int = 0

        fun register() {
            listener = ViewTreeObserver.OnGlobalLayoutListener {
                if (view.height > 0) {
                    finalHeight = view.height
                    view.handler.removeCallbacks(this)
                    view.handler.post(this)
                }
            }

            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        override fun run() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            cb.onGetViewHeight(finalHeight)
        }
    }

    interface ViewHeightCB {
        fun onGetViewHeight(finalHeight: Int)
    }
}
