package com.youdao.djt.module_base.ui.widget

import android.content.Context

/**
 * The loading dialog of the base screens: CustomLoadingDialog with an optional message.
 */
class ProgressDialog(context: Context?) : CustomLoadingDialog(context!!) {

    fun show(text: String?) {
        showContent(text)
        show()
    }

    fun setShowContent(text: String?) {
        showContent(text)
    }
}
