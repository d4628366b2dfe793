/*
 * Retrofit service description: @Options supplies the base URLs and config class, and @SignKey
 * names the key constant, the query parameter that carries the signature and the factory that
 * resolves the key.
 */
package com.youdao.baseapp.net.sign.test;

import com.youdao.baseapp.net.DefaultRetrofitConfig;
import com.youdao.baseapp.net.Options;
import com.youdao.baseapp.net.apimonitor.ApiMonitor;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.baseapp.net.sign.Signer;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Options(baseUrl = "https://www.baidu.com", baseTestUrl = "https:www.baidu.test.com", configs = DefaultRetrofitConfig.class)
@SignKey(keyName = "OFFLINE_DICT_KEY", signerQueryName = "signer1", factoryClazz = TestHelper.class)
public interface TestApiService {

    /**
     * Monitor that TestHelper.main passes along with the getUser call.
     */
    ApiMonitor GET_USER = new ApiMonitor("", "");

    @GET("/query/map")
    Observable<StudyRecordsResult> getUser(@Query("userName") String username, @Query("password") String password, @Query("signer1") Signer signer);
}
