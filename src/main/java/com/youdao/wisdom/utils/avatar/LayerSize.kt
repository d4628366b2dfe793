/*
 * Fixed square layer sizes, each side given in dp and converted with toDp.
 */
package com.youdao.wisdom.utils.avatar

import com.youdao.wisdom.utils.toDp

enum class LayerSize(val width: Float, val height: Float) {
    SIZE_80_80(80f.toDp(), 80f.toDp()),
    SIZE_60_60(60f.toDp(), 60f.toDp()),
    SIZE_36_36(36f.toDp(), 36f.toDp());
}
