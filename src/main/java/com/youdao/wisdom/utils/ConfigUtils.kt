/*
 * Caches the server URLs from a start-config response in the default MMKV store and reads them
 * back. saveMainConfig copies each non-empty field of the result into its own key.
 * isStartConfigsEmpty reports whether any of eleven of those keys has never been written, so
 * callers can tell whether the cached config is still incomplete. getAllSubjectAnswerDetail reads
 * one cached URL and falls back to the value from Settings.
 */
package com.youdao.wisdom.utils

import com.youdao.tools.StringUtils
import com.youdao.wisdom.Settings
import com.youdao.wisdom.services.bean.StartConfigsResult
import com.youdao.wisdombase.base.Preference

/**
 * 项目配置文件工具类
 */
object ConfigUtils {

    /**
     * Returns true as soon as any one of the eleven keys decodes to null, and a stored empty
     * string counts as present. info_center_url is written by saveMainConfig but is not checked
     * here, so a missing info center URL alone never makes this return true.
     */
    fun isStartConfigsEmpty(): Boolean {
        if (Preference.defaultMMKV().decodeString("app_guide_server_url") == null ||
            Preference.defaultMMKV().decodeString("correct_composition_server_url") == null ||
            Preference.defaultMMKV().decodeString("yd_mall_url") == null ||
            Preference.defaultMMKV().decodeString("correct_oral_server_url") == null ||
            Preference.defaultMMKV().decodeString("correct_oral_type_server_url") == null ||
            Preference.defaultMMKV().decodeString("feed_back_server_url") == null ||
            Preference.defaultMMKV().decodeString("all_subject_answer_detail_url") == null ||
            Preference.defaultMMKV().decodeString("exam_center_server_url") == null ||
            Preference.defaultMMKV().decodeString("ques_resolution_control_url") == null ||
            Preference.defaultMMKV().decodeString("hand_copy_url") == null ||
            Preference.defaultMMKV().decodeString("connect_help_url") == null
        ) {
            return true
        }
        return false
    }

    /**
     * Each field is written only when StringUtils.isEmpty does not report it as empty. An empty
     * value in a later response therefore leaves the earlier cached URL in place instead of
     * clearing it, and a key that was never filled stays null for isStartConfigsEmpty.
     */
    fun saveMainConfig(result: StartConfigsResult) {
        if (!StringUtils.isEmpty(result.data.exam)) {
            Preference.defaultMMKV()
                .encode("exam_center_server_url", result.data.exam)
        }
        if (!StringUtils.isEmpty(result.data.feedback)) {
            Preference.defaultMMKV()
                .encode("feed_back_server_url", result.data.feedback)
        }
        if (!StringUtils.isEmpty(result.data.allSubjectAnswerDetail)) {
            Preference.defaultMMKV()
                .encode("all_subject_answer_detail_url", result.data.allSubjectAnswerDetail)
        }
        if (!StringUtils.isEmpty(result.data.infoCenter)) {
            Preference.defaultMMKV()
                .encode("info_center_url", result.data.infoCenter)
        }

        if (!StringUtils.isEmpty(result.data.appGuide)) {
            Preference.defaultMMKV()
                .encode("app_guide_server_url", result.data.appGuide)
        }
        if (!StringUtils.isEmpty(result.data.correctComposition)) {
            Preference.defaultMMKV()
                .encode("correct_composition_server_url", result.data.correctComposition)
        }
        if (!StringUtils.isEmpty(result.data.mall)) {
            Preference.defaultMMKV()
                .encode("yd_mall_url", result.data.mall)
        }
        if (!StringUtils.isEmpty(result.data.correctOral)) {
            Preference.defaultMMKV()
                .encode("correct_oral_server_url", result.data.correctOral)
        }
        if (!StringUtils.isEmpty(result.data.correctOralType)) {
            Preference.defaultMMKV()
                .encode("correct_oral_type_server_url", result.data.correctOralType)
        }
        if (!StringUtils.isEmpty(result.data.quesResolution)) {
            Preference.defaultMMKV()
                .encode("ques_resolution_control_url", result.data.quesResolution)
        }
        if (!StringUtils.isEmpty(result.data.handCopy)) {
            Preference.defaultMMKV()
                .encode("hand_copy_url", result.data.handCopy)
        }
        if (!StringUtils.isEmpty(result.data.connectHelp)) {
            Preference.defaultMMKV()
                .encode("connect_help_url", result.data.connectHelp)
        }
    }

    /**
     * Prefers the cached URL. When StringUtils.isEmpty reports it as empty, falls back to
     * Settings.getAllSubjectAnswerDetail, so callers get a URL even before saveMainConfig has
     * stored one.
     */
    fun getAllSubjectAnswerDetail(): String {
        val answerDetail = Preference.defaultMMKV()
            .decodeString("all_subject_answer_detail_url")
        if (StringUtils.isEmpty(answerDetail)) {
            return Settings.getAllSubjectAnswerDetail()
        }
        return answerDetail!!
    }

}
