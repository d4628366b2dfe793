/*
 * Declares the signed PDF-building calls on the hardware app host, using the long-timeout client
 * config. Each takes caller-built selection data and returns a PdfResult.
 */
package com.youdao.wisdom.services;

import com.youdao.baseapp.net.Options;
import com.youdao.baseapp.net.sign.SignKey;
import com.youdao.wisdom.services.bean.PdfResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Options(configs = WisdomLongRetrofitConfig.class, baseTestUrl = "http://hardware-app-test2.youdao.com", baseUrl = "https://hardware-app.youdao.com")
@SignKey(factoryClazz = WisdomSignKey.Factory.class, keyName = "APP_KEYID")
public interface PdfPreviewService {

    @FormUrlEncoded
    @POST("/app/buildPDF")
    Observable<PdfResult> buildPdf(@Field("data") String jsonData, @Field("type") int type);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL; with this
     * host-only base URL it ends up at the same root as /app/buildPDF.
     */
    @FormUrlEncoded
    @POST("app/copy/en/pdf")
    Observable<PdfResult> buildCopyBookEnPdf(@Field("grade") String grade, @Field("semester") String semester, @Field("tbversion") String tbversion, @Field("selects") String selects, @Field("type") String type);

    /**
     * Takes only the selections and type, with no grade, semester or textbook version, unlike the
     * English variant.
     */
    @FormUrlEncoded
    @POST("app/copy/zh/pdf")
    Observable<PdfResult> buildCopyBookZnPdf(@Field("selects") String selects, @Field("type") String type);
}
