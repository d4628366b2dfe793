/*
 * Default IStats that discards both event parameter maps and API JSON payloads.
 */
package com.youdao.baseapp

import com.youdao.api.baseapp.IStats
import org.json.JSONObject

open class SimpleStats : IStats {
    override fun doStatistics(params: MutableMap<String, *>?) {
    }

    override fun doApiStatistics(json: JSONObject?) {
    }
}
