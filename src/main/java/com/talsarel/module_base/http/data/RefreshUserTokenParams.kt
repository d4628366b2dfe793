package com.talsarel.module_base.http.data

/**
 * Holds only the refresh token, which defaults to an empty string when not given.
 */
data class RefreshUserTokenParams(
  var RefreshToken:String = ""
)
