/*
 * Collects the feed's fixed codes as compile-time constants, each nested class grouping one kind
 * under its companion object, so callers write FeedConfig.CardType.TYPE_NORMAL and the like. Card
 * types are Int codes, while data, function and event types are String values. Nothing in this
 * file reads them.
 */
package com.youdao.feedstream

class FeedConfig {

    /**
     * Card codes are plain Ints, so the values 1 and 2 must stay distinct to tell the two cards
     * apart.
     */
    class CardType {
        companion object {
            //normal
            const val TYPE_NORMAL = 1
            //学习详单，专注模式
            const val TYPE_FOCUS_MODE = 2
        }
    }

    class DataType {
        companion object {
            //单源,aladdin / search
            const val TYPE_SINGLE_SOURCE = "single"
            //聚合
            const val TYPE_AGGREGATION = "aggregation"
        }
    }

    class FunctionType {
        companion object {
            //写作批改
            const val TYPE_ALADDIN_WRITE = "aladdin_write"
            //语音测评
            const val TYPE_ALADDIN_VOICE = "aladdin_voice"
            //搜题，拍照搜题
            const val TYPE_ALADDIN_SEARCH = "aladdin_search"
            //数学搜索
            const val TYPE_ALADDIN_MATH = "aladdin_math"
            //口算
            const val TYPE_ALADDIN_CALL = "aladdin_call"
            //语文健康
            const val TYPE_ALADDIN_HEALTH = "aladdin_health"
            //默写
            const val TYPE_ALADDIN_DICTATION = "aladdin_dictation"
            const val TYPE_ALADDIN_FOCUSN = "aladdin_focus"
            //错题本
            const val TYPE_ALADDIN_QCOLLECT = "aladdin_qcollect"
            //句子
            const val TYPE_ALADDIN_SENTENCE = "aladdin_sentence"
            //作业
            const val TYPE_ALADDIN_HOMEWORK = "aladdin_homework"
            //课表
            const val TYPE_ALADDIN_SCHEDULE = "aladdin_schedule"
        }
    }

    /**
     * Event values are upper case, unlike the lower-case function values, so string matches
     * against them must keep that case.
     */
    class EventType {
        companion object {
            //即时上报
            const val TYPE_INSTANT = "INSTANT"
            //汇总上报
            const val TYPE_SUMMARY = "SUMMARY"
            //持久上报
            const val TYPE_PERSISTENT = "PERSISTENT"
        }
    }

}
