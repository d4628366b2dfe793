/*
 * Fetches sentiment settings at most once per process and caches them as JSON in preferences.
 * These settings decide whether views are shown in grey. setColorBlindness checks that the cached
 * model is inside its time window and that the screen type's grayOptions flag is on. If so, it
 * draws the view in a hardware layer with a zero-saturation paint; otherwise it restores the
 * view's saved layer type.
 */
package com.youdao.wisdom.sentiment

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.annotation.IntDef
import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.wisdom.R
import com.youdao.wisdom.services.SentimentService
import com.youdao.wisdombase.base.GsonInstance
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 舆情
 */
object DictSentimentManager {

    private val isInit = AtomicBoolean(false)
    private const val MMKV_KEY_SENTIMENT = "com.youdao.wisdom.sentiment_json"

    // 灰度效果画笔：饱和度为 0
    private val blindnessPaint = Paint().also { paint ->
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().also {
            it.setSaturation(0f)
        })
    }

    /**
     * 获取舆情数据
     */
    fun getSentimentData() {
        if (isInit.get()) return
        // The flag is set before the request and never cleared, so a failed request, whose error
        // is ignored, is not retried in this process.
        isInit.set(true)
        ProviderFactory.getNetServiceProvider().get(SentimentService::class.java)
            .getSentimentData()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                cacheJson(GsonInstance.gson.toJson(it.data))
            }, {
            })
    }

    private fun cacheJson(json: String?) {
        // An empty result clears any earlier cache rather than keeping stale settings.
        if (json.isNullOrEmpty()) {
            PreferenceUtil.remove(MMKV_KEY_SENTIMENT)
        } else {
            PreferenceUtil.putString(MMKV_KEY_SENTIMENT, json)
        }
    }

    private fun cacheValidSentimentData(): SentimentModel? {
        val model =
            PreferenceUtil.getString(MMKV_KEY_SENTIMENT, null)?.let { json ->
                try {
                    // A parse failure is logged and treated as no data. Because it returns before
                    // the removal below, the unreadable JSON stays cached.
                    GsonUtils.fromJson<SentimentModel>(json, SentimentModelTypeToken().type)
                } catch (t: Throwable) {
                    t.printStackTrace()
                    null
                }
            }
        // 本地没有数据时返回空；数据超过有效期时删除缓存
        if (model == null) return null
        val now = System.currentTimeMillis()
        // Both ends are inclusive, in epoch milliseconds. For startTime 1000 and endTime 2000, now
        // 2000 returns the model, while now 2001 deletes the cache and returns null.
        if (now in model.startTime..model.endTime) {
            return model
        }
        PreferenceUtil.remove(MMKV_KEY_SENTIMENT)
        return null
    }

    @IntDef(
        BLINDNESS_TYPE_SPLASH,
        BLINDNESS_TYPE_HOME,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class BlindnessType

    const val BLINDNESS_TYPE_SPLASH = 0
    const val BLINDNESS_TYPE_HOME = 1


    /**
     * 设置色盲类型
     */
    fun View?.setColorBlindness(support: Boolean, @BlindnessType type: Int) {
        if (this == null) return
        // Each call rereads and parses the cached JSON through supportBlindnessType.
        if (support && supportBlindnessType(type)) {
            setColorBlindness(true)
        } else {
            setColorBlindness(false)
        }
    }

    /**
     * 是否支持灰度
     * [type] 类型
     */
    private fun supportBlindnessType(@BlindnessType type: Int) =
        cacheValidSentimentData()?.let {
            when (type) {
                // A missing grayOptions object counts as grey being off for both types.
                BLINDNESS_TYPE_SPLASH -> it.grayOptions?.startUp ?: false
                BLINDNESS_TYPE_HOME -> it.grayOptions?.homePage ?: false
                else -> false
            }
        } ?: false

    private fun View.setColorBlindness(enabled: Boolean) {
        val layerType = getTag(R.id.view_tag_key_layer_type) as? Int
        if (enabled) {
            if (layerType == null) {
                // The original layer type is saved only on the first enable, so repeated enables
                // keep the value from before any grey.
                setTag(R.id.view_tag_key_layer_type, this.layerType)
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, blindnessPaint)
        } else layerType?.let {
            setLayerType(it, null)
        }
    }
}
