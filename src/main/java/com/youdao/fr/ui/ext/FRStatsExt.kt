/*
 * Reports follow-read UI events to YDFollowRead.stats, one event name per method; only invokeFR
 * attaches parameters, which it computes from the current model and headset state.
 */
package com.youdao.fr.ui.ext

import android.os.Build

import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.FRModelManager
import com.youdao.fr.ui.utils.HeadsetUtil

internal object FRStatsExt {

    /**
     * 展示跟读服务
     */
    fun invokeFR(type: String, from: String?) {
        val passionModel = FRModelManager.isPassionModel()
        val style = if (passionModel) "1" else "0"
        // source is "1" only when three things hold: a wired headset is connected, the passion
        // model is on, and the device runs API 26 or later. Otherwise it is "0".
        val source = if (HeadsetUtil.isConnectWireHeadset(YDFollowRead.context)
            && passionModel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            "1"
        } else {
            "0"
        }

        // Parameters go in one flat array of alternating keys and values, and a null from is sent
        // as an empty string.
        YDFollowRead.stats.doAction(
            "dict_follow",
            arrayOf(
                "type", type,
                "from", from ?: "",
                "style", style,
                "source", source
            )
        )
    }

    /**
     * 原声播放
     */
    fun playOriginSound() {
        YDFollowRead.stats.doAction("follow_listen")
    }

    /**
     * 跟读点击
     */
    fun clickFR() {
        YDFollowRead.stats.doAction("follow_read")
    }

    /**
     * 引导文案显示
     */
    fun wordParaphraseShow() {
        YDFollowRead.stats.doShow("follow_word")
    }

    /**
     * 词典跟读点击
     */
    fun clickFRWord() {
        YDFollowRead.stats.doAction("follow_word")
    }

}
