/*
 * Plugs into BaseInitializer, but onCreate does nothing with the context.
 */
package com.youdao.aladdin.control.initializer

import android.content.Context

import com.youdao.luna.appbase.initializer.BaseInitializer

class Initializer : BaseInitializer<Unit>() {
    override fun onCreate(context: Context) {

    }

}
