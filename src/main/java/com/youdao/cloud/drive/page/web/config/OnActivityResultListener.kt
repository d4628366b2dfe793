/*
 * Lets a host forward activity results to a helper, such as the YDK handler callback waiting for a
 * login.
 */
package com.youdao.cloud.drive.page.web.config

import android.content.Intent

interface OnActivityResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
