/*
 * Builds a user agent string once, on first access to the companion, by filling the format with a
 * fixed bridge version and the host app's version name. It reads the bridge's activity context, so
 * the bridge must be set up before first use.
 */
package com.youdao.cloud.drive.page.web.config

import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.tools.PackageUtil

class CloudDriveWebUserAgent {
    companion object {
        private const val DEFAULT_USER_AGENT_FORMAT =
            "youdaodict/%s (jsbridge/1.5.0; youdaoApollo/%s)"

        val DEFAULT_USER_AGENT: String = String.format(
            DEFAULT_USER_AGENT_FORMAT,
            "1.0.0",
            PackageUtil.getPkgVersionName(
                CloudDriveBridge.bridge().activityContext,
                CloudDriveBridge.bridge().activityContext.packageName
            )
        )
    }
}
