/*
 * Body of getAladdinState, holding only the inFocus flag.
 */
package com.youdao.aladdin.control.model.bean

data class FocusBean(val inFocus: Boolean) {
}
