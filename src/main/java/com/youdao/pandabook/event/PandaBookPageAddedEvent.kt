/*
 * Event pairing a type string with a PandaBookResult that may be null.
 */
package com.youdao.pandabook.event

import com.youdao.pandabook.model.PandaBookResult

data class PandaBookPageAddedEvent(
    val type: String,
    val data: PandaBookResult?
)
