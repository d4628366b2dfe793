/*
 * Declares a one-method hook; HttpConstants.httpTokenCallBack stores an instance of it.
 */
package com.talsarel.module_base.http

interface HttpTokenCallBack {
    fun onTokenLost()
}
