/*
 * Gives update and cancel the string codes "1" and "2".
 */
package com.youdao.wisdom.bean

enum class PGCInteractModel(val type: String) {
    INTERACT_MODEL_UPDATE("1"),
    INTERACT_MODEL_CANCEL("2")
}
