/*
 * Adds a helper that reads RTC signaling details out of a signalling channel event.
 */
package com.youdao.aladdin.im.model

import com.google.gson.reflect.TypeToken
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import com.youdao.aladdin.im.model.bean.RtcSignalingData
import com.youdao.aladdin.im.utils.JSONUtils

/**
 * Parses the event's customInfo JSON into RtcSignalingData, and the anonymous TypeToken keeps the
 * full target type for the parser.
 */
fun ChannelCommonEvent.getRtcSignaling(): RtcSignalingData =
    JSONUtils.fromJSON(this.customInfo, object : TypeToken<RtcSignalingData>() {})
