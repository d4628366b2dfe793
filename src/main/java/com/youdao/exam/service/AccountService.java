package com.youdao.exam.service;

import com.youdao.baseapp.net.Options;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.exam.service.bean.AccountSimpleResult;
import com.youdao.exam.service.bean.ExamRecordListResult;
import com.youdao.exam.service.bean.ExamResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The erase records of the user on the app server: list them page by page, save one (a group of
 * erased pictures), delete groups. Signed like PdfPreviewService.
 */
@Options(baseTestUrl = "http://app-test.example", baseUrl = "https://app.example")
@SignKey(factoryClazz = ExamSignKey.Factory.class, keyName = "APP_KEYID")
public interface AccountService {

    /** The newest records. */
    @GET("/app/eraseRecord/list")
    Observable<ExamRecordListResult> getEraseRecordList();

    /** The records updated before updateTime, the cursor of the next page. */
    @GET("/app/eraseRecord/list")
    Observable<ExamRecordListResult> getEraseRecordList(@Query("updateTime") long updateTime);

    /** groupIds joined by commas. */
    @FormUrlEncoded
    @POST("/app/eraseRecord/delete")
    Observable<AccountSimpleResult> deleteGroups(@Field("groupIds") String groupIds);

    /** A JSON body with "picUrls" and, for an existing record, its "groupId". */
    @POST("/app/eraseRecord/save")
    Observable<ExamResult> saveEraseRecord(@Body RequestBody requestBody);
}
