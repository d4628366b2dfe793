/*
 * Holds the debug switch, set by init, that gates every Log write.
 */
package com.youdao.restrict.lib

object RestrictLib {
    internal var debug = false

    @JvmStatic
    fun init(debug: Boolean) {
        this.debug = debug
    }
}
