/*
 * Holds one process-wide Context. init must run first; after that the context getter returns it,
 * and a read before init throws NullPointerException with the given message.
 */
package com.youdao.djt.base.utils

import android.content.Context
import java.util.Objects

class BaseUtils private constructor() {
    companion object {
        private var appContext: Context? = null

        /**
         * @param context 最好是传入Application Context，不会产生内存泄漏
         */
        fun init(context: Context) {
            // Only the application context is kept.
            appContext = context.applicationContext
        }

        val context: Context
            get() {
                Objects.requireNonNull(
                    appContext,
                    "should be initialized in application"
                )
                return appContext!!
            }
    }

}
