/*
 * Holds the payload that getRtcSignaling decodes from customInfo. Its four leading numeric fields
 * are non-null, and the rest may be null.
 */
package com.youdao.aladdin.im.model.bean

data class RtcSignalingData(var fileId: Long, var direction: Int, var aladdinCamera: Int, var messageType: Int, var product: String?, var fileUrl: String?, val nickName: String?, val sn: String?, val versionName: String?, val aladdinProgramCode: Int?)
