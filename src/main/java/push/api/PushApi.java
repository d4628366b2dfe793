/*
 * Declares Retrofit endpoints for push registration and signature generation. Each method sends a
 * POST to a path relative to the service's base URL, carries its arguments as query parameters
 * plus a Cookie header, and emits the parsed response through an RxJava Observable.
 */
package push.api;

import com.youdao.push.base.data.RegisterData;
import com.youdao.push.base.data.SignatureData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PushApi {
    @POST("register")
    Observable<RegisterData> registerPush(@Query("token") String client, @Query("push") String clientSet, @Query("brand") String brand, @Query("miPush") boolean miPush, @Header("Cookie") String cookie);

    @POST("register")
    Observable<RegisterData> registerPushWithLogout(@Query("token") String client, @Query("push") String clientSet, @Query("brand") String brand, @Query("logout") boolean logout, @Query("client") String clientId,@Header("Cookie") String cookie);

    @POST("genSignature")
    Observable<SignatureData> genSignature(@QueryMap Map<String,String> map, @Header("Cookie") String cookie);
}
