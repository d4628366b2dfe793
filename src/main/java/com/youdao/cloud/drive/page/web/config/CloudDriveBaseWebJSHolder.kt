/*
 * Holds the optional YDK manager that bridge handlers use to answer web messages; the context
 * argument is not stored.
 */
package com.youdao.cloud.drive.page.web.config

import android.content.Context
import com.youdao.jssdk.YDKManager

abstract class CloudDriveBaseWebJSHolder(context: Context) {
    var ydkManager: YDKManager? = null
}
