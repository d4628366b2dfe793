/*
 * Declares the Retrofit contract for the account, profile, device-binding, version,
 * remote-control, banner, music-player and study-record endpoints of the hardware app backend.
 * @Options supplies the production and test base URLs, and @SignKey names the factory class and
 * key name used to sign requests; both annotations come from the app's network package. Most calls
 * return RxJava Observables, and a few return Single. The int constants are result codes shared by
 * all callers. The ApiMonitor fields pair a label with the full URL of selected endpoints.
 */
package com.youdao.wisdom.services;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.Options;
import com.youdao.baseapp.net.apimonitor.ApiMonitor;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.luna.businessbase.network.params.YoudaoParams;
import com.youdao.wisdom.services.bean.AccountSimpleResult;
import com.youdao.wisdom.services.bean.ApplyInfoResult;
import com.youdao.wisdom.services.bean.BannerDataResult;
import com.youdao.wisdom.services.bean.BindApplyResult;
import com.youdao.wisdom.services.bean.BindCheckResult;
import com.youdao.wisdom.services.bean.ChildProfileInfoResult;
import com.youdao.wisdom.services.bean.CreateUnicornTicketResult;
import com.youdao.wisdom.services.bean.CreateYAccountResult;
import com.youdao.wisdom.services.bean.DeviceCanDeleteResult;
import com.youdao.wisdom.services.bean.DeviceListResult;
import com.youdao.wisdom.services.bean.EnglishPublisherResult;
import com.youdao.wisdom.services.bean.FoundTagResult;
import com.youdao.wisdom.services.bean.GetAppModeResult;
import com.youdao.wisdom.services.bean.InfoCountResult;
import com.youdao.wisdom.services.bean.IsFirstLoginResult;
import com.youdao.wisdom.services.bean.LogTypeResult;
import com.youdao.wisdom.services.bean.LoginInfoResult;
import com.youdao.wisdom.services.bean.ModuleListResult;
import com.youdao.wisdom.services.bean.MusicPlayerContentLabelResult;
import com.youdao.wisdom.services.bean.MusicPlayerContentResult;
import com.youdao.wisdom.services.bean.PdfResult;
import com.youdao.wisdom.services.bean.SceneListResult;
import com.youdao.wisdom.services.bean.SendSceneResult;
import com.youdao.wisdom.services.bean.StartConfigsResult;
import com.youdao.wisdom.services.bean.StudyRecordsResult;
import com.youdao.wisdom.services.bean.TimeControlResult;
import com.youdao.wisdom.services.bean.UserOptionResult;
import com.youdao.wisdom.services.bean.UserProfileInfoResult;
import com.youdao.wisdom.services.bean.VersionInfoLastResult;
import com.youdao.wisdom.services.bean.VersionInfoListResult;
import com.youdao.wisdom.services.bean.VersionInfoResult;
import com.youdao.wisdom.services.bean.WeChatGuideConfigResult;
import com.youdao.wisdom.services.bean.WordLogsResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

@Options(baseTestUrl = "http://hardware-app-test2.youdao.com", baseUrl = "https://hardware-app.youdao.com")
@SignKey(factoryClazz = WisdomSignKey.Factory.class, keyName = "APP_KEYID")
public interface AccountService {
    /**
     * Interface fields are implicitly public static final, so these codes act as shared constants.
     * Their numeric values fall into groups: 0 to 2 for general outcomes, 401 to 417 for request
     * and binding failures, 500 for a server error and 901 on its own.
     */
    int SUCCESS = 0;
    int FAILED = 1;
    int FAILED_TOAST = 2;
    int PARAM_ERROR = 401;
    int SIGN_INVALID = 402;
    int NOT_LOGIN = 403;
    int INVALID_REQUEST = 404;
    int CLIENT_ABORT_FAILED = 405;
    int BIND_APPLY_NOT_EXIST = 406;
    int HID_NOT_EXIST = 407;
    int SN_NOT_EXIST = 408;
    int NO_RIGHT = 409;
    int BIND_NOT_EXIST = 410;
    int NOT_SUPER_BINDER = 411;
    int BIND_APPLY_NO_RIGHT = 417;

    int AUTHORITY_MANAGEMENT_DEVICE_OFFLINE = 901;

    /**
     * Going by their names, the 600-range codes cover QR-code and device-support failures, and the
     * 700-range codes cover profile validation.
     */
    int BIND_QRCODE_INVALID = 600;
    int LOGIN_QRCODE_INVALID = 601;
    int DEVICE_NOT_SUPPORT = 610;

    int SERVER_PROFILE_NICKNAME_USED = 700;
    int SERVER_PROFILE_NICKNAME_INVALID = 701;
    int SERVER_PROFILE_AVATAR_INVALID = 704;

    int SERVER_ERROR = 500;

    ApiMonitor GET_USER_PROFILE_INFO = new ApiMonitor("saveIdentity", AppContext.agent().isTest() ? "http://hardware-app-test2.youdao.com/app/center/child/profile/info" : "https://hardware-app.youdao.com/app/center/child/profile/info", true);
    ApiMonitor GET_LOGIN_INFO_WITH_TOKEN = new ApiMonitor("ssologin_qrcode", AppContext.agent().isTest() ? "http://hardware-app-test2.youdao.com/app/haccount/login/info" : "https://hardware-app.youdao.com/app/haccount/login/info");
    ApiMonitor SEND_BIND_APPLY = new ApiMonitor("binder", AppContext.agent().isTest() ? "http://hardware-app-test2.youdao.com/app/ybind/binder/apply" : "https://hardware-app.youdao.com/app/ybind/binder/apply");
    ApiMonitor BIND_CHECK_4_QRCODE = new ApiMonitor("binder", AppContext.agent().isTest() ? "http://hardware-app-test2.youdao.com/app/ybind/bindCheck4qrcode" : "https://hardware-app.youdao.com/app/ybind/bindCheck4qrcode");

    @FormUrlEncoded
    @POST("/app/center/profile/save")
    Observable<SimpleResult> saveUserProfileInfo(@Field("nickname") String nickName, @Field("app_identity") String appIdentity, @Field("option_gender") String gender, @Field("option_avatar") String avatar, @Field("logTag") String keywords, @Field("english_publisher_key") String englishPublisherKey, @Field("english_publisher_name") String englishPublisherName);

    /**
     * Wrapped in Response so the caller sees the HTTP status and headers as well as the parsed
     * body; this is the endpoint described by BIND_CHECK_4_QRCODE.
     */
    @GET("/app/ybind/bindCheck4qrcode")
    Observable<Response<BindCheckResult>> bindCheck4QRCode(@Query("token") String token);

    @GET("/app/center/child/profile/info")
    Observable<ChildProfileInfoResult> getChildProfileInfo(@Query("child_yid") String childYid);

    /**
     * Paged log query. The time argument is sent under the query name salt, and size under limit,
     * so the Java parameter names differ from the wire names.
     */
    @GET("/app/getSearchWordLogs")
    Observable<WordLogsResult> getSearchWordLogs(@Query("hid") String hid, @Query("startId") String startId, @Query("salt") long time, @Query("limit") int size, @Query("logType") String logType);

    /**
     * Form fields mirror saveUserProfileInfo, but the keywords argument is sent as log_tag here,
     * while the parent version uses logTag.
     */
    @FormUrlEncoded
    @POST("/app/center/child/profile/save")
    Observable<SimpleResult> saveChildProfile(@Field("child_yid") String childYid, @Field("nickname") String nickName, @Field("log_tag") String keywords, @Field("option_gender") String gender, @Field("option_avatar") String avatar, @Field("hid") String hid, @Field("device_name") String deviceName, @Field("english_publisher_key") String englishPublisherKey, @Field("english_publisher_name") String englishPublisherName);

    @FormUrlEncoded
    @POST("/app/center/device/invalid/check")
    Observable<SimpleResult> isCanDeleteDevice(@Field("hid") String hid);

    /**
     * Same check as isCanDeleteDevice on a v2 path. It returns a Single whose result is wrapped in
     * the shared params envelope type rather than SimpleResult.
     */
    @FormUrlEncoded
    @POST("/app/center/device/invalid/check/v2")
    Single<YoudaoParams<DeviceCanDeleteResult>> isCanDeleteDeviceV2(@Field("hid") String hid);

    /**
     * Removes the device identified by hid through a GET request with no body.
     */
    @GET("/app/center/device/invalid")
    Observable<SimpleResult> deleteDevice(@Query("hid") String hid);

    /**
     * The BASE_URL:hardware header is added to every request of this method. Methods without it
     * get no such header.
     */
    @GET("/app/center/message/count")
    @Headers("BASE_URL:hardware")
    Single<InfoCountResult> getUnreadMessageCount();

    @GET("/app/center/versionInfo/list")
    Observable<VersionInfoListResult> getVersionInfoList();

    @GET("/app/center/versionInfo/get")
    Observable<VersionInfoResult> getVersionInfo(@Query("sn") String sn);

    /**
     * Takes the device serial number, like getVersionInfo, but asks for the last version entry
     * rather than the current one.
     */
    @GET("/app/center/versionInfo/last")
    Observable<VersionInfoLastResult> getVersionInfoLast(@Query("sn") String sn);

    @GET("/app/getSearchWordLogType")
    Observable<LogTypeResult> getSearchWordLogType();

    @GET("/app/listManageDevice")
    Observable<DeviceListResult> getListManageDevice();

    @GET("/app/start/configs")
    @Headers("BASE_URL:hardware")
    Single<StartConfigsResult> startConfigs();

    /**
     * The boolean is written into the query string as true or false.
     */
    @GET("/app/yaccount/isFirstLogin")
    Observable<IsFirstLoginResult> isFirstLogin(@Query("isCheckSign") boolean isCheckSign);

    @FormUrlEncoded
    @POST("/app/yaccount/create")
    Observable<CreateYAccountResult> createYAccount(@Field("nickname") String nickName, @Field("bind_identity") String identity, @Field("log_tag") String logTag, @Field("option_gender") String gender, @Field("option_avatar") String avatar, @Field("english_publisher_key") String englishPublisherKey, @Field("english_publisher_name") String englishPublisherName);

    /**
     * A GET that saves profile data via the query string. The child id goes under childyid and the
     * tag under logTag, unlike the form-based save calls.
     */
    @GET("/app/haccount/profile/save")
    Observable<SimpleResult> saveChildProfile4First(@Query("gender") String gender, @Query("logTag") String logTag, @Query("childyid") String childyid, @Query("nickname") String nickname);

    /**
     * Multipart upload with one part named json holding the given body as is; the caller builds
     * the RequestBody and its media type.
     */
    @Multipart
    @POST("/app/customer/ticket/create")
    Observable<CreateUnicornTicketResult> createUnicornTicket(@Part("json") RequestBody file);

    @FormUrlEncoded
    @POST("/app/yaccount/profile/save")
    Observable<SimpleResult> saveIdentity(@Field("app_identity") String identity);

    /**
     * Same path and fields as PdfPreviewService.buildPdf, but sent through this interface's client
     * configuration instead of the long-timeout one.
     */
    @FormUrlEncoded
    @POST("/app/buildPDF")
    Observable<PdfResult> buildPdf(@Field("data") String data, @Field("type") int type);

    @FormUrlEncoded
    @POST("/app/center/device/save")
    Observable<SimpleResult> saveChildDeviceProfile(@Field("hid") String hid, @Field("device_name") String deviceName);

    @FormUrlEncoded
    @POST("/app/center/idCardCheck")
    Observable<AccountSimpleResult> idCardCheck(@Field("name") String name, @Field("cardNo") String idCard);

    @FormUrlEncoded
    @POST("/app/control/getSceneList")
    Observable<SceneListResult> getSceneList(@Field("hid") String hid, @Field("sceneId") String sceneId);

    @FormUrlEncoded
    @POST("/app/control/sendControlData")
    Observable<SendSceneResult> sendControlData(@Field("hid") String hid, @Field("sceneId") String sceneId, @Field("sceneData") String sceneData);

    /**
     * Posts a caller-built body as is, with no form encoding; the path sits under /hardware rather
     * than /app.
     */
    @POST("/hardware/report/deviceInfo/v2")
    Observable<AccountSimpleResult> reportDeviceInfo(@Body RequestBody requestBody);

    @GET("/app/center/bind/apply/info")
    Observable<ApplyInfoResult> getApplyInfo(@Query("apply_id") String applyId);

    /**
     * Reviews a bind application; result is passed as a string exactly as the caller gives it.
     */
    @GET("/app/center/bind/apply/review")
    Observable<SimpleResult> sendApplyResult(@Query("apply_id") String applyId, @Query("result") String result);

    /**
     * Wrapped in Response like bindCheck4QRCode; this is the endpoint described by
     * SEND_BIND_APPLY.
     */
    @GET("/app/ybind/binder/apply")
    Observable<Response<BindApplyResult>> sendBindApply(@Query("token") String token, @Query("bind_identity") String bindIdentity);

    /**
     * Wrapped in Response; this is the endpoint described by GET_LOGIN_INFO_WITH_TOKEN, with
     * device product and serial sent alongside the token.
     */
    @GET("/app/haccount/login/info")
    Observable<Response<LoginInfoResult>> getLoginInfoWithToken(@Query("token") String token, @Query("deviceProduct") String deviceProduct, @Query("deviceSn") String deviceSn);

    @GET("/app/center/profile/info")
    Observable<UserProfileInfoResult> getUserProfileInfo();

    @GET("/app/center/bind/delete")
    Observable<SimpleResult> unbindSupervision(@Query("parent_yid") String parentYid, @Query("child_yid") String childYid);

    @GET("/app/center/bind/identity/save")
    Observable<SimpleResult> saveParentIdentity(@Query("parent_yid") String parentYid, @Query("child_yid") String childYid, @Query("bind_identity") String bindIdentity);

    /**
     * positionCode is an int chosen by the caller to select which banner set is returned.
     */
    @GET("/app/getBanners")
    @Headers("BASE_URL:hardware")
    Single<BannerDataResult> getBannerListData(@Query("positionCode") int code);

    @FormUrlEncoded
    @POST("/app/center/setAppMode")
    Observable<AccountSimpleResult> setAppMode(@Field("appMode") String appMode);

    @GET("/app/center/getAppMode")
    Observable<GetAppModeResult> getAppMode();

    /**
     * Returns the raw response body as a String, with no result bean, so callers parse it
     * themselves.
     */
    @FormUrlEncoded
    @POST("/hardware/push/sendMessage")
    Observable<String> testPush(@Field("title") String title, @Field("message") String message, @Field("hid") String hid, @Field("toYid") String toYid, @Field("dplink") String dplink);

    @GET("/app/center/getOption")
    Single<UserOptionResult> getUserOption(@Query("yid") String yid);

    @GET("/app/foundTag")
    Observable<FoundTagResult> getFoundTag();

    @GET("/weChat/toastCheck")
    Observable<WeChatGuideConfigResult> getWeChatGuideConfig(@Query("deviceProduct") String deviceProduct);

    @GET("/app/center/englishPublisher")
    Observable<EnglishPublisherResult> getEnglishPublisher();

    /**
     * Same path as getListManageDevice, but it returns a Single and adds the BASE_URL:hardware
     * header, so the two requests are not identical.
     */
    @GET("/app/listManageDevice")
    @Headers("BASE_URL:hardware")
    Single<DeviceListResult> getDeviceList();

    @FormUrlEncoded
    @POST("/music/moduleList")
    Observable<ModuleListResult> getModuleList(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn);

    @FormUrlEncoded
    @POST("/music/content")
    Observable<MusicPlayerContentResult> getMusicPlayerContent(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn, @Field("type") String type);

    @FormUrlEncoded
    @POST("/music/subContent")
    Observable<MusicPlayerContentLabelResult> getMusicPlayerContentLabel(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn, @Field("moduleId") String moduleId);

    @FormUrlEncoded
    @POST("/music/subContent/update")
    Observable<AccountSimpleResult> updateMusicPlayerContentLabel(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn, @Field("moduleId") String moduleId, @Field("list") String list);

    /**
     * Unlike updateMusicPlayerContentLabel, this variant identifies the entry by key and name and
     * carries an int status. The list argument is a string the caller has already serialized.
     */
    @FormUrlEncoded
    @POST("/music/subContent/update2")
    Observable<AccountSimpleResult> updateMusicPlayerContentListLabel(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn, @Field("key") String key, @Field("name") String name, @Field("status") int status, @Field("list") String list);

    @FormUrlEncoded
    @POST("/music/timeControl")
    Observable<TimeControlResult> getTimeControl(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn);

    /**
     * duration is a boxed Integer, so passing null omits the field entirely. For example, a call
     * with type set and duration null sends only userid, deviceProduct, deviceSn, type, period and
     * status. A primitive int could not be left out this way.
     */
    @FormUrlEncoded
    @POST("/music/timeControl/update")
    Observable<AccountSimpleResult> updateTimeControl(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn, @Field("type") String type, @Field("duration") Integer duration, @Field("period") String period, @Field("status") int status);

    @FormUrlEncoded
    @POST("/music/module/update")
    Observable<AccountSimpleResult> updateModule(@Field("userid") String userId, @Field("deviceProduct") String deviceProduct, @Field("deviceSn") String deviceSn, @Field("moduleKey") String moduleKey, @Field("moduleName") String moduleName, @Field("status") int status);

    @GET("/app/getStudyRecords")
    Observable<StudyRecordsResult> getStudyRecords(@Query("hid") String hid);

    /**
     * The wire names are snake_case and match the Java parameter names exactly.
     */
    @GET("/pushConfig/updateRecordNumber")
    Observable<AccountSimpleResult> updateRecordNumber(@Query("push_config_id") String push_config_id, @Query("msg_type") String msg_type, @Query("yid") String yid);

}
