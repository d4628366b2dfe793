/*
 * Carries nickName, sn and product for a piece of hardware, and any of them may be null.
 */
package com.youdao.aladdin.im.model.bean

data class HWInfo(val nickName: String?, val sn: String?, val product: String?)
