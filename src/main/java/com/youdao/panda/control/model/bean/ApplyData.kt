/*
 * Carries an avatar, display text, a type string, an integer status and dplink, all mutable.
 */
package com.youdao.panda.control.model.bean

data class ApplyData(
    var avatar: String,
    var applyText: String,
    var applyType: String,
    var status: Int,
    var dplink: String
)
