/*
 * Token payload whose fields Gson maps from capitalized JSON keys; a missing key keeps its zero or
 * empty default.
 */
package com.talsarel.module_base.http.data

import com.google.gson.annotations.SerializedName

data class RefreshToken(
  @SerializedName("UserId") var userId: Int = 0,
  @SerializedName("AccessToken") var accessToken: String = "",
  @SerializedName("RefreshToken") var refreshToken: String = "",
  @SerializedName("AccessExpiryTimeStamp") var accessExpiryTimeStamp:Int = 0
)
