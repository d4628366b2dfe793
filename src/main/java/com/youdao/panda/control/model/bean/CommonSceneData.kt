/*
 * Wraps only an integer status, which gains data-class equals, hashCode and copy.
 */
package com.youdao.panda.control.model.bean

data class CommonSceneData(
    var status: Int
)
