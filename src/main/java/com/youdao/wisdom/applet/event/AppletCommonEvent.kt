/*
 * Pairs a bridge Message with the CommonEventCode naming what to do.
 */
package com.youdao.wisdom.applet.event

import com.youdao.jssdk.jsbridge.entity.Message

data class AppletCommonEvent(
    val message: Message,
    val code: CommonEventCode
)
