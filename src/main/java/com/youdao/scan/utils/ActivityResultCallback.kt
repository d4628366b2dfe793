/*
 * Caller-supplied pair: doAction builds the Intent to launch, onCallback receives its result.
 */
package com.youdao.scan.utils

import android.content.Intent

interface ActivityResultCallback {
    fun doAction(clientCode: Int, requestCode: Int): Intent
    fun onCallback(clientCode: Int, requestCode: Int, resultCode: Int, data: Intent?)
}
