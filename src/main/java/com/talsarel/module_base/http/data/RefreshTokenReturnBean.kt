package com.talsarel.module_base.http.data

/**
 * Mirrors BaseJsonBean's fields with Data typed as RefreshToken, but has no getErrorMsg.
 */
data class RefreshTokenReturnBean(
  var Code: Int = 0,
  var Message: String? = null,
  var Value: String? = null,
  var Data: RefreshToken? = null,
  var BussCode: Int = 0
)
