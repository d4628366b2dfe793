/*
 * Retrofit interface for four POST calls to the OTA update platform: checking a device's version,
 * reporting the download result, reporting the upgrade result and registering a user. The product
 * and device IDs fill the path segments, and the caller builds each request body. The version
 * check and user registration are parsed into beans. The two report calls return the raw
 * Response<ResponseBody>, so callers can read its status and compare its codes with the constants
 * below.
 */
package com.youdao.wisdom.ab.service;

import com.youdao.baseapp.net.Options;
import com.youdao.wisdom.ab.service.bean.AbNewVersion;
import com.youdao.wisdom.ab.service.bean.AbUser;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The regular base URL and the test base URL name the same host.
 */
@Options(baseUrl = "https://iotapi.abupdate.com", baseTestUrl = "https://iotapi.abupdate.com")
public interface AbOTAService {
    /**
     * 1000 is the plain success code and 1010 means the request limit was exceeded. The later
     * codes only apply to the check or report calls named in their comments.
     */
    int SUCCESS = 1000;
    int REQUEST_EXCEED_UPPER_LIMIT = 1010;
    // 检查是否是最新version的返回码code
    int CHECK_RESULT_HAS_BE_NEWEST = 2101;
    // 想ab平台上报downloadStatus时，返回的error_code错误码的值
    int REPORT_DOWNLOAD_STATUS_ILLEGAL = 2201;
    // 想ab平台上报downloadStatus时，返回的error_code错误码的值
    int REPORT_DOWNLOAD_DELTA_ID_NO_EXITS = 2202;
    // 在上报升级结构时 返回的error code
    int REPORT_UPGRADE_DELTA_ID_NO_EXITS = 2301;
    // 在上报升级结构时 返回的error code
    int REPORT_UPGRADE_STATUS_ILLEGAL = 2302;


    /**
     * 检测需要升级的包
     */
    @POST("/product/{productId}/{deviceId}/ota/checkVersion")
    Observable<AbNewVersion> checkVersion(@Path("productId") String productId, @Path("deviceId") String deviceId, @Body RequestBody body);

    /**
     * 上报下载升级包结果
     */
    @POST("/product/{productId}/{deviceId}/ota/reportDownResult")
    Observable<Response<ResponseBody>> reportDownResult(@Path("productId") String productId, @Path("deviceId") String deviceId, @Body RequestBody body);

    /**
     * 上报升级结果
     */
    @POST("/product/{productId}/{deviceId}/ota/reportUpgradeResult")
    Observable<Response<ResponseBody>> reportUpgradeResult(@Path("productId") String productId, @Path("deviceId") String deviceId, @Body RequestBody body);

    /**
     * 注册用户
     */
    @POST("/register/{productId}")
    Observable<AbUser> registerUser(@Path("productId") String productId, @Body RequestBody body);
}
