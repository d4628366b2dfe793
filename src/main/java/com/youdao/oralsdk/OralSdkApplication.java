/*
 * Tracks a guest id while the user is logged out and, after login, posts it to the oral history
 * sync URL. setSupporter loads the stored id. It then either creates an id, when logged out, or
 * starts a sync, when logged in with an id and the supporter asks for one. Login-state events from
 * EventBus, registered in onCreate, trigger the same two paths. A successful sync clears the id
 * from memory and preferences, while a failed one logs the user out and shows a toast saying guest
 * data sync failed.
 */
package com.youdao.oralsdk;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.text.TextUtils;

import com.youdao.api.oralsdk.IOralSupporter;
import com.youdao.api.oralsdk.OralSdkMessenger;
import com.youdao.appevents.accounts.LoginStateEvent;
import com.youdao.appevents.accounts.UserStateEvent;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.BaseModuleApplication;
import com.youdao.baseapp.YDUrl;
import com.youdao.baseapp.cipher.SignHelper;
import com.youdao.baseapp.utils.EventBusUtils;
import com.youdao.baseapp.utils.PreferenceUtil;
import com.youdao.baseapp.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OralSdkApplication extends BaseModuleApplication<OralSdkMessenger> {
    public static volatile OralSdkApplication INSTANCE;
    private String mGuestID;
    private IOralSupporter oralSupporter;

    private OralSdkApplication(Application application) {
        super(application);
    }

    /**
     * Double-checked locking on the class, with a volatile INSTANCE. Once INSTANCE exists, the
     * application passed on later calls is ignored.
     */
    public static OralSdkApplication getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (OralSdkApplication.class) {
                if (INSTANCE == null)
                    INSTANCE = new OralSdkApplication(application);
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBusUtils.register(this);
    }

    /**
     * An id is created only when none is held, so repeated logged-out events keep the same UUID.
     * The new id is saved under GUEST_ID so later starts can load it.
     */
    private void generateGuestID() {
        if (TextUtils.isEmpty(mGuestID)) {
            mGuestID = UUID.randomUUID().toString();
            PreferenceUtil.putString(Settings.PreferenceConst.GUEST_ID, mGuestID);
        }
    }

    public String getGuestID() {
        return mGuestID;
    }

    public void clearGuestID() {
        PreferenceUtil.remove(Settings.PreferenceConst.GUEST_ID);
        mGuestID = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStateEvent event) {
        // Only state 1 with a non-null LoginStateEvent is handled. Type 1 or a logged-in event
        // starts a sync; otherwise type 0 creates a guest id.
        if (event.getState() == 1) {
            LoginStateEvent loginStateEvent = event.getConcreteEvent();
            if (loginStateEvent != null) {
                if (loginStateEvent.getType() == 1 ||
                        loginStateEvent.isLogin()) {
                    syncGuestData();
                } else if (loginStateEvent.getType() == 0) {
                    generateGuestID();
                }
            }
        }
    }

    public static void syncGuestData() {
        // The method is static and reads INSTANCE directly, so getInstance must already have run.
        // With no guest id there is nothing to sync and no request is made.
        if (TextUtils.isEmpty(INSTANCE.getGuestID())) return;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String url = new YDUrl.Builder(Settings.URL_ORAL_HISTORY_SYNC).build().toUrlString(false);
                // guestId plus the key id are built by SignHelper.ParamsBuilder with
                // SignKey.MDICT_ORAL, and each resulting entry becomes a form field of the POST
                // body.
                HashMap<String, String> params = new SignHelper.ParamsBuilder(SignKey.MDICT_ORAL)
                        .add("guestId", INSTANCE.getGuestID())
                        .withKeyId(true).build();
                FormBody.Builder builder = new FormBody.Builder();
                Iterator<String> it = params.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    builder.add(key, params.get(key));
                }
                Request request = new Request.Builder().post(builder.build()).url(url).build();
                // A blocking execute works here because subscribeOn(Schedulers.io()) runs this
                // body off the main thread. Exceptions thrown from it, such as I/O or JSON parse
                // errors, reach the error consumer through RxJava.
                Response response = OKHttpUtils.getClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONObject object = new JSONObject(result);
                    // Code 0 emits true and any other code emits false, which the subscriber
                    // treats like a failure. optInt also returns 0 when "code" is absent. A
                    // non-2xx HTTP status becomes an error carrying the status code.
                    if (object.optInt("code") == 0) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                    emitter.onComplete();
                } else {
                    emitter.onError(new NetworkErrorException(String.valueOf(response.code())));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                // Runs on the main thread. Success drops the guest id, so later login events
                // return early without a request.
                if (success) {
                    INSTANCE.clearGuestID();
                } else {
                    AppContext.user().logout();
                    ToastUtils.show(AppContext.context(), "同步游客数据失败！请重新登录");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppContext.user().logout();
                ToastUtils.show(AppContext.context(), "同步游客数据失败！请重新登录");
            }
        });
    }

    public void setSupporter(IOralSupporter supporter) {
        this.oralSupporter = supporter;
        // Reloads the id from preferences with an empty default; TextUtils.isEmpty treats that
        // empty value the same as null.
        mGuestID = PreferenceUtil.getString(Settings.PreferenceConst.GUEST_ID, "");
        if (!AppContext.user().isLogin()) {
            generateGuestID();
        } else if (!TextUtils.isEmpty(mGuestID)) {
            if (supporter.isNeedSyncGuestData()) {
                syncGuestData();
            }
        }
    }

    public IOralSupporter getOralSupporter() {
        return (IOralSupporter) super.getSupporter();
    }
}
