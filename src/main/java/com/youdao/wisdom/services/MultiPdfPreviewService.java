package com.youdao.wisdom.services;

import com.youdao.baseapp.net.Options;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.wisdom.services.bean.MultiPdfResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Declares the signed, long-timeout call that builds a PDF from several items at once.
 * WisdomLongRetrofitConfig supplies the client settings. The base URL ends in a slash and the path
 * has no leading slash, so Retrofit appends the path to the base URL.
 */
@Options(configs = WisdomLongRetrofitConfig.class, baseTestUrl = "http://wordbook-test.youdao.com/", baseUrl = "http://dict.youdao.com/wordbook/")
@SignKey(factoryClazz = WisdomSignKey.Factory.class, keyName = "APP_KEYID")
public interface MultiPdfPreviewService {

    @FormUrlEncoded
    @POST("wisdom/word/pdf/multi")
    Observable<MultiPdfResult> buildMultiPdf(@Field("data") String jsonData, @Field("type") int type);
}
