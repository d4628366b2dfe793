package com.youdao.wisdom.services;

import com.youdao.baseapp.net.Options;
import com.youdao.wisdom.services.bean.WordCollectBookPdfResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Builds the PDF of the word collection book; on the collection service's host, with the long
 * timeouts that building a PDF needs.
 */
@Options(configs = WisdomLongRetrofitConfig.class, baseTestUrl = "https://stage-d.example/service/", baseUrl = "https://api-d.example/service/")
public interface WordCollectBookPdfPreviewService {

    @FormUrlEncoded
    @POST("collection/buildPdf")
    Observable<WordCollectBookPdfResult> buildPdf(@Field("id") String childYid, @Field("data") String jsonData);
}
