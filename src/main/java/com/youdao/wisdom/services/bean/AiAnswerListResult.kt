/*
 * Gson-mapped response for a question list: code, msg and a data block of items, each with id,
 * image URLs, a reply status, a question type and a creation time. All fields are nullable, so a
 * missing JSON key reads as null. The Item companion holds the integer codes documented for
 * qstatus and type.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

data class AiAnswerListResult(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?
) {
    /**
     * A null list means the response lacked the key, which differs from an empty list of
     * questions.
     */
    data class Data(
        /**
         * 问题列表
         */
        @SerializedName("list")
        val list: List<Item>?
    ) {
        data class Item(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("imageUrls")
            val imageUrls: List<String>?,
            /**
             * [Q_STATUS_REPLYING]/[Q_STATUS_REPLIED]/[Q_STATUS_INVALID]
             */
            @SerializedName("qstatus")
            val qstatus: Int?,
            /**
             * [TYPE_REAL_MAN]/[TYPE_AI]
             */
            @SerializedName("type")
            val type: Int?,

            @SerializedName("createTime")
            val createTime: Long?
        ) {
            /**
             * TYPE_ALL is -1, outside the 0 and 1 named for an item's type, matching its meaning
             * of viewing every question.
             */
            companion object {
                /**
                 *  查看所有提问
                 */
                val TYPE_ALL = -1

                /**
                 *  Ai提问
                 */
                val TYPE_AI = 0

                /**
                 *  真人提问
                 */
                val TYPE_REAL_MAN = 1

                /**
                 * 回复中
                 */
                val Q_STATUS_REPLYING = 0

                /**
                 * 已回复
                 */
                val Q_STATUS_REPLIED = 1

                /**
                 * 问题无效
                 */
                val Q_STATUS_INVALID = 2
            }
        }
    }
}
