/*
 * Keeps one process-wide Context that init must set before getContext is called.
 */
package com.talsarel.base.utils

import android.content.Context
import java.util.Objects

class BaseUtils private constructor(){

    companion object{
          private var context: Context? = null
            fun init(context: Context) {
                // Stores the application context rather than the one given, so passing an Activity
                // does not keep it referenced.
                Companion.context= context.applicationContext
            }

            fun getContext(): Context {
                Objects.requireNonNull(context,"should be initialized in application")
                return context!!
            }
    }
}
