/*
 * Data holder with a nullable isBusyness flag and a nullable programCode.
 */
package com.youdao.luna.businessbase.network.params

data class AlaMonitor(
    val isBusyness: Boolean?,
    val programCode: Int?
)
