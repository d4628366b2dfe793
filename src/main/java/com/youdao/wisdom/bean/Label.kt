/*
 * Wraps the list of label entries carried in a label response.
 */
package com.youdao.wisdom.bean

data class Label(
        val labels: List<LabelBean>
)
