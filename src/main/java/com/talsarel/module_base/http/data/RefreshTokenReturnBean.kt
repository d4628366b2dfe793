package com.talsarel.module_base.http.data

import com.google.gson.annotations.SerializedName

/**
 * Mirrors BaseJsonBean's fields with data typed as RefreshToken, but has no getErrorMsg.
 */
data class RefreshTokenReturnBean(
  @SerializedName("Code") var code: Int = 0,
  @SerializedName("Message") var message: String? = null,
  @SerializedName("Value") var value: String? = null,
  @SerializedName("Data") var data: RefreshToken? = null,
  @SerializedName("BussCode") var bussCode: Int = 0
)
