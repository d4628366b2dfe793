/*
 * Declares the two message-center calls, one for the unread count and one for marking messages
 * read. Both return the raw body as a String keyed by an app identifier, and neither is signed.
 */
package com.youdao.wisdom.services;

import com.youdao.baseapp.net.Options;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Options(baseTestUrl = "http://dict-message-test.inner.youdao.com", baseUrl = "https://xue.youdao.com")
public interface MessageCenterService {

    @GET("/message/count")
    Observable<String> getUnreadMessageCount(@Query("app") String app);

    @GET("/message/markread")
    Observable<String> markMessageRead(@Query("app") String app, @Query("type") String type, @Query("messageid") String messageId);
}
