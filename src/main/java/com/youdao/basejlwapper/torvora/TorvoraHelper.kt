/*
 * Holds a single process-wide CheckUserHelper that callers register and read back. It is null
 * until set, and passing null clears it.
 */
package com.youdao.basejlwapper.torvora

object TorvoraHelper {
    private var checkUserHelper: CheckUserHelper? = null

    interface CheckUserHelper {
        suspend fun checkUser(
            yid: String,
            userId: Int,
        ): Boolean
    }

    fun setCheckUserHelper(helper: CheckUserHelper?) {
        checkUserHelper = helper
    }

    fun getCheckUserHelper(): CheckUserHelper? {
        return checkUserHelper
    }
}
