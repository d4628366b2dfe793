/*
 * Gson model for a badge detail response: code and msg wrap a Data block describing one badge's
 * type, category and order, with a single Achievement and a list of them. Every field is nullable,
 * so a missing JSON key leaves null rather than failing.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

data class BadgeDetailResult(
    @SerializedName("data") val data: Data?,
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?
) {
    data class Data(
        @SerializedName("type") val type: String?,
        @SerializedName("category") val category: String?,
        @SerializedName("order") val order: Int?,
        @SerializedName("achievementKey") val achievementKey: String?,
        @SerializedName("achievement") val achievement: Achievement?,
        @SerializedName("achievementList") val achievementList: List<Achievement>?
    ) {
        /**
         * One achievement entry, with both an icon and a grayIcon, plus an obtained flag and
         * dataTime.
         */
        data class Achievement(
            @SerializedName("key") val key: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("subTitle") val subTitle: String?,
            @SerializedName("achievingCondition") val achievingCondition: String?,
            @SerializedName("icon") val icon: String?,
            @SerializedName("grayIcon") val grayIcon: String?,
            @SerializedName("order") val order: Int?,
            @SerializedName("obtained") val obtained: Boolean?,
            @SerializedName("dataTime") val dataTime: Long?
        )

        companion object {
            /**
             * Constants named for badge type strings; nothing shown checks type against them.
             */
            const val BADGE_TYPE_ACCUMULATE = "accumulate"
            const val BADGE_TYPE_ONETIME = "oneTime"
        }
    }
}
