/*
 * Loads every added LayerProfile in parallel on the IO dispatcher and stacks the successful
 * results into one LayerDrawable. Smaller layers are centered within the largest width and height
 * seen. Profiles must be added with addLayerProfile before layerMerge is called.
 */
package com.youdao.wisdom.utils.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

/**
 * 合并多张图片
 */
class MultiLayerMergeUtil(private val context: Context) {
    private val profileList: MutableList<LayerProfile> = mutableListOf()

    /**
     * supervisorScope keeps one failed load from cancelling the others; each failure surfaces at
     * await and is logged and dropped.
     */
    suspend fun layerMerge(): Drawable? = supervisorScope {
        val tasks: MutableList<Deferred<Drawable?>> = mutableListOf()
        val drawables: MutableList<Drawable?> = mutableListOf()

        // 这几个参数用于设置图片大小
        var layerWidth = -1
        var layerHeight = -1

        profileList.forEach {
            if (it == null) return@forEach
            // Every profile needs a size; a null one throws here, before its load is started, and
            // the whole merge fails.
            val size = it.size!!
            if (layerWidth < size.width) {
                layerWidth = size.width.toInt()
            }
            if (layerHeight < size.height) {
                layerHeight = size.height.toInt()
            }

            tasks.add(
                async(Dispatchers.IO) {
                    it.getDrawable(context)
                }
            )
        }

        tasks.forEach {
            try {
                drawables.add(it.await())
            } catch (e: Exception) {
                Log.d("MultiImageMergeUtil", e.stackTraceToString())
            }
        }

        val nonNullDrawables = drawables.filterNotNull()
        if (nonNullDrawables.isEmpty()) return@supervisorScope null

        LayerDrawable(nonNullDrawables.toTypedArray()).apply {

            // Insets center each layer: with a largest width of 240 and a layer 180 wide, the left
            // and right insets are 30 each, and layers at least as large get 0. Order follows
            // addLayerProfile, with the first added at the bottom.
            nonNullDrawables.forEachIndexed { index, drawable ->
                val l = if (drawable.intrinsicWidth < layerWidth) {
                    (layerWidth - drawable.intrinsicWidth) / 2
                } else {
                    0
                }
                val t = if (drawable.intrinsicHeight < layerHeight) {
                    (layerHeight - drawable.intrinsicHeight) / 2
                } else {
                    0
                }

                setLayerInset(
                    index,
                    l, t, l, t
                )
            }
        }
    }


    fun addLayerProfile(layerProfile: LayerProfile): MultiLayerMergeUtil {
        profileList.add(layerProfile)
        return this
    }
}
