/*
 * Declares the Retrofit endpoint that POSTs the refresh parameters as a Gson-serialized JSON body,
 * with the path relative to the Retrofit base URL.
 */
package com.talsarel.module_base.http.api

import com.talsarel.module_base.http.data.BaseJsonBean
import com.talsarel.module_base.http.data.RefreshToken
import com.talsarel.module_base.http.data.RefreshUserTokenParams

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {

    @POST("WordCard/RefreshUserToken")
    fun RefreshUserToken(@Body params: RefreshUserTokenParams): Observable<BaseJsonBean<RefreshToken>>
}
