/*
 * Serializes to JSON as one capitalized RefreshToken field, empty by default.
 */
package com.talsarel.module_base.http.data

import com.google.gson.annotations.SerializedName

data class RefreshUserTokenParams(
  @SerializedName("RefreshToken") var refreshToken:String = ""
)
