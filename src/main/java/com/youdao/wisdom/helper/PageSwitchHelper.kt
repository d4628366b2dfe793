/*
 * Starts screens for cloud music supervision, cloud music account binding, the exam center and
 * composition correction. The two cloud-music methods check whether the calling activity's intent
 * carries a points bundle. If it does, they build the target intent, let PointsReportHelper copy
 * the bundle into it and launch through PointsReportHelper; otherwise they use the target
 * activity's own starter. The exam center and composition methods read server URLs from MMKV. They
 * return false when no usable URL exists, so callers can fall back, and true after starting a
 * screen.
 */
package com.youdao.wisdom.helper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.youdao.baseapp.YDUrl
import com.youdao.wisdom.CloudMusicAccountBindActivity
import com.youdao.wisdom.CloudMusicSupervisionActivity
import com.youdao.wisdom.LearningWebActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.applet.activity.BaseAppletActivity
import com.youdao.wisdom.applet.model.MiniProgram
import com.youdao.wisdom.component.WisdomUser
import com.youdao.wisdom.correctcomposition.CorrectCompositionActivity
import com.youdao.wisdom.tag.LogTag
import com.youdao.wisdom.utils.DeviceUtils
import com.youdao.wisdombase.base.GsonInstance
import com.youdao.wisdombase.base.Preference

/**
 * 页面切换工具
 */
object PageSwitchHelper {

    /**
     * 开通监督模式跳转
     */
    fun goMusicSupervisionActivity(activity: Activity, currDeviceData: String, url: String) {
        // transportPointsBundle copies the points data from the current intent into the new one,
        // so it reaches the next screen.
        if (PointsReportHelper.isIntentWithPointsBundle(activity.intent)) {
            PointsReportHelper.goActivity(
                    PointsReportHelper.transportPointsBundle(
                            activity.intent,
                            CloudMusicSupervisionActivity.getIntent(
                                    activity,
                                    url,
                                    "网易云音乐",
                                    currDeviceData
                            )
                    ),
                    activity
            )
        } else {
            CloudMusicSupervisionActivity.startActivity(
                    activity,
                    url,
                    "网易云音乐",
                    currDeviceData
            )
        }
    }

    /**
     * 云音乐账号绑定跳转
     */
    fun goYunAudioAccountBindActivity(
            activity: Activity,
            currDeviceData: String,
            successLoginResultUrl: String,
            isHasBound: Boolean,
            isTour: Boolean
    ) {
        // The binding flags isHasBound and isTour reach the target unchanged on both branches.
        if (PointsReportHelper.isIntentWithPointsBundle(activity.intent)) {
            PointsReportHelper.goActivity(
                    PointsReportHelper.transportPointsBundle(
                            activity.intent,
                            CloudMusicAccountBindActivity.getIntent(
                                    activity,
                                    currDeviceData,
                                    successLoginResultUrl,
                                    isHasBound,
                                    isTour
                            )
                    ),
                    activity
            )
        } else {
            CloudMusicAccountBindActivity.goYunAudioAccountBindActivity(
                    activity,
                    currDeviceData,
                    successLoginResultUrl,
                    isHasBound,
                    isTour
            )
        }
    }

    /**
     * 跳转考试中心
     * @return true 启动管理的activity; false 未响应，请降级兜底
     */
    fun goExamCenter(context: Context): Boolean {
        // The stored URL wins; the given default applies only when the key is absent.
        val examServerUrl = Preference.defaultMMKV().decodeString(
                "exam_center_server_url",
                "https://app.example/dict/hardware/intelligence/hardware_hybrid_app_test.html#/exam-filter"
        )
        // A stored empty string makes the method return false instead of opening a blank page.
        if (TextUtils.isEmpty(examServerUrl)) return false
        val logTag = WisdomUser.WisdomUserProfile.logTag
        var url = examServerUrl
        // A "logtag" query parameter is added only when the profile has a tag and it differs from
        // the LEARNER_OTHER_STAGE server name; otherwise the URL is used as read.
        if (!TextUtils.isEmpty(logTag) && LogTag.LEARNER_OTHER_STAGE.serverName() != logTag) {
            url = YDUrl.Builder(examServerUrl).addEncodedParam("logtag", logTag!!).build().toUrlString(false)
        }
        LearningWebActivity.startActivity(
                context,
                url,
                context.getString(R.string.exam_center_title),
                GsonInstance.gson.toJson(DeviceUtils.currDatum)
        )
        return true
    }

    /**
     * 启动作文批改
     */
    fun goCorrectCompositionActivity(context: Context): Boolean {
        // No default is given here, so a missing key returns false; only null is checked, so an
        // empty string still launches.
        val correctCompositionServerUrl = Preference.defaultMMKV().decodeString("correct_composition_server_url")
        if (correctCompositionServerUrl == null) return false
        // Opens BaseAppletActivity with a MiniProgram wrapping the stored URL and title, and
        // passes CorrectCompositionActivity as the activity class.
        BaseAppletActivity.startActivity(
                context,
                MiniProgram(
                        "https://cdn.example/1591968413062image.png",
                        "https://cdn.example/1591968413062image.png",
                        "",
                        "作文批改",
                        correctCompositionServerUrl,
                        null,
                        null
                ),
                CorrectCompositionActivity::class.java
        )
        return true
    }

}
