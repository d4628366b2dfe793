/*
 * Holds constant keys for an all-channels entry and for link-jump types.
 */
package com.youdao.wisdom

object NewServiceConst {
    /** 全部 */
    const val CHANNEL_ALL_KEY = "-1"
    const val CHANNEL_ALL_VALUE = "全部"

    /** 跳转类型 */
    const val URL_TYPE_H5 = "h5"
    const val URL_TYPE_DEEPLINK = "deeplink"
}
