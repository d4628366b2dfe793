/*
 * Wraps the list of ControlGroup values, and each group in turn holds ControlItem entries.
 */
package com.youdao.panda.control.model.bean

data class ControlListData(
    var list: List<ControlGroup>
)
