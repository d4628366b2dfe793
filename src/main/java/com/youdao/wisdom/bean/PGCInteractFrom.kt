/*
 * Gives each interaction source a fixed integer code, from 1 to 4.
 */
package com.youdao.wisdom.bean

enum class PGCInteractFrom(val from: Int) {
    FROM_LIST(1),
    FROM_VIDEO(2),
    FROM_WEB(3),
    FROM_COLLECT_LIST(4)
}
