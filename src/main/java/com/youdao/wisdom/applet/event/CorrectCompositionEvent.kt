/*
 * Pairs a JsonObject payload with the CorrectCompositionActionCode for its step.
 */
package com.youdao.wisdom.applet.event

import com.google.gson.JsonObject

data class CorrectCompositionEvent(
    val jsonObject: JsonObject,
    val actionCode: CorrectCompositionActionCode
)
