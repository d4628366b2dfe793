/*
 * Holds a user token and user IDs, nullable but defaulting to empty strings.
 */
package com.torvora.wordcard.blelibrary.back

data class TorvoRaUserInfoBean(
    var userToken: String? = "",
    var platformUserId: String? = "",
    var platformUserName: String? = "",
    var ydUserId: String? = "",
)
