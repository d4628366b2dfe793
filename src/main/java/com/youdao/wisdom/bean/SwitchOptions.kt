/*
 * Two picker choices, each with a status code (1 or 0) and its display text.
 */
package com.youdao.wisdom.bean

import com.contrarywind.interfaces.IPickerViewData

enum class SwitchOptions(val status: Int, val showName: String) :
    IPickerViewData {
    OPEN(1, "允许"),
    CLOSE(0, "禁止");

    override fun getPickerViewText(): String {
        return showName
    }
}
