/*
 * Wraps a Retrofit Observable of Response<T> so subscribers receive plain bodies while API
 * monitoring is reported along the way. Each emitted response is matched against ApiMonitor's
 * registered URL prefixes. Unmatched responses pass straight through. Matched ones are reported as
 * successes, either directly or after an optional ApiMonitorCallBack decides. Upstream errors are
 * forwarded and reported as failures through the monitor passed in. buildFormParams collects the
 * request's form fields, minus common parameters, for failure reports.
 */
package com.youdao.baseapp.net.apimonitor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

import okhttp3.FormBody;
import okhttp3.Request;

import retrofit2.Response;

public class ApiMonitorHelper {

    public static <T> Observable<T> wrapObservable(
            final Observable<Response<T>> observable,
            final ApiMonitor monitor) {
        return wrapObservable(observable, monitor, null);
    }

    /**
     * 包装一个请求API的Observable，采集API监控信息
     * @param observable 请求API的Observable
     * @param monitor ApiMonitor，请求出错时用于上报失败信息
     * @param callBack 定制异步返回时的信息采集
     * @param <T> 范型
     * @return 包装之后的observable
     */
    public static <T> Observable<T> wrapObservable(
            final Observable<Response<T>> observable,
            final ApiMonitor monitor,
            final ApiMonitorCallBack<T> callBack) {
        // The upstream Observable is subscribed only when the wrapped one is. Its Disposable is
        // handed to the emitter so disposing downstream cancels upstream.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(final ObservableEmitter<T> emitter) throws Exception {
                observable.subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        emitter.setDisposable(d);
                    }

                    @Override
                    public void onNext(final Response<T> response) {
                        T result = response.body();
                        // When Retrofit gives no body, the raw body is parsed with Gson; any parse
                        // error is printed and result stays null.
                        if (result == null) {
                            TypeVariable[] genTypes =
                                    response.getClass().getTypeParameters();
                            Type type = genTypes[0];
                            Gson gson = new Gson();
                            try {
                                result = gson.fromJson(response.raw().body().string(), type);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        Request request = response.raw().request();
                        ApiMonitor apiMonitor = ApiMonitor.getApiMonitorKey(request.url().toString());
                        // Requests whose URL matches no registered monitor are emitted without any
                        // statistics.
                        if (apiMonitor == null) {
                            emitter.onNext(result);
                            return;
                        }
                        ApiRequest apiRequest = request.tag(ApiRequest.class);
                        if (callBack != null) {
                            callBack.result = result;
                            apiMonitor.setTraceMessage(String.format("%s_%s", response.code(),
                                    request.url().toString()));
                            callBack.apiMonitor = apiMonitor;
                            callBack.apiRequest = apiRequest;
                            if (callBack.apiRequest != null) {
                                callBack.apiRequest.setRequestForm(buildFormParams(request));
                            }
                            int res = callBack.onCheckApiMonitor(result, callBack.apiMonitor, callBack.apiRequest);
                            // Only SUCCEED_RESULT_DEFAULT triggers the automatic success report.
                            // For any other return value the subclass is expected to report
                            // itself, e.g. via doFailureEvent or doSucceedEvent.
                            if (res == ApiMonitorCallBack.SUCCEED_RESULT_DEFAULT) {
                                callBack.doSucceedEvent(callBack.result, callBack.apiMonitor, callBack.apiRequest);
                            }
                        } else if (apiRequest!=null){
                            apiMonitor.doApiSuccessEvent(apiRequest.getStartTime(), null, null,null);
                        }

                        emitter.onNext(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error reaches the subscriber before reporting. Reporting uses a copy
                        // of the given monitor, so monitor must be non-null, with a fixed "200_"
                        // prefix and the text that Utils.getException builds from the throwable.
                        emitter.onError(e);
                        ApiMonitor apiMonitor = monitor.newApiMonitor();
                        apiMonitor.setTraceMessage(String.format("200_%s", monitor.getUrl()));
                        apiMonitor.doApiFailedEvent(Utils.getException(e), null);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Returns the type argument at index, replacing a wildcard with its first upper bound. For
     * example, index 0 of Map<? extends Foo, Bar> gives Foo, and a bare ? gives Object. An index
     * outside the argument count throws IllegalArgumentException.
     */
    static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range ["
                    + 0 + "," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    /**
     * Non-form bodies yield an empty object. Fields whose names are keys of YDUrl.getCommonInfo()
     * are skipped, and a repeated field name keeps its last value because addProperty replaces
     * earlier members.
     */
    static JsonObject buildFormParams(Request request) {
        JsonObject jsonObject = new JsonObject();
        if (request.body() instanceof FormBody) {
            FormBody formBody = ((FormBody) request.body());
            int count = formBody.size();
            for (int i = 0; i < count; i++) {
                String name = formBody.name(i);
                String value = formBody.value(i);
                if (!YDUrl.getCommonInfo().containsKey(name)) {
                    jsonObject.addProperty(name, value);
                }
            }

        }
        return jsonObject;
    }

    /**
     * Subclasses override onCheckApiMonitor to judge a response. Its return value decides whether
     * the wrapper reports success automatically, and the fields are filled by the wrapper before
     * each check.
     */
    public static abstract class ApiMonitorCallBack<T> {
        public final static int SUCCEED_RESULT_DEFAULT = 0;
        public final static int SUCCEED_RESULT = 1;
        public final static int FAILURE_RESULT = -1;

        private ApiMonitor apiMonitor;
        private ApiRequest apiRequest;
        private T result;

        /**
         * apiRequest must be non-null because its start time is read; the result argument is not
         * used.
         */
        public final void doSucceedEvent(T result, ApiMonitor apiMonitor,ApiRequest apiRequest) {
            apiMonitor.doApiSuccessEvent(apiRequest.getStartTime(), null, null,null);
        }
        public final void doFailureEvent(T result, ApiMonitor apiMonitor,ApiRequest apiRequest) {
            // The failure message is the Gson JSON of the result, and the form recorded on
            // apiRequest goes with it.
            apiMonitor.doApiFailedEvent((new Gson()).toJson(result), apiRequest.getRequestForm());
        }

        public int onCheckApiMonitor(T result, ApiMonitor apiMonitor,ApiRequest apiRequest) {
            return SUCCEED_RESULT_DEFAULT;
        }
    }

}
