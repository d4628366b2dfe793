package com.talsarel.module_base.http.data

/**
 * Every field has a default, so an instance can be built without arguments.
 */
data class RefreshToken(
  var UserId: Int = 0,
  var AccessToken: String = "",
  var RefreshToken: String = "",
  var AccessExpiryTimeStamp:Int = 0
)
