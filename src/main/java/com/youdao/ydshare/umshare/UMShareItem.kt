/*
 * One share target: a label, an icon resource and a UMeng media type.
 */
package com.youdao.ydshare.umshare

import com.umeng.socialize.bean.SHARE_MEDIA

data class UMShareItem(val name: String, val iconRes: Int, val mediaType: SHARE_MEDIA)
