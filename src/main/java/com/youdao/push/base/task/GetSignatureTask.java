/*
 * Requests a signature from the push backend and reports it to an ISignatureResult. doTask builds
 * query parameters from the keyfrom in PushEnv.agent() and an optional device ID. It sends them
 * with the cookie through the Retrofit PushApi on the IO scheduler and delivers the result on the
 * Android main thread. Both the success path and the error path lead into callBack, which turns
 * the response into a boolean plus data.
 */
package com.youdao.push.base.task;

import app.network.http.RetrofitClient;
import push.api.PushApi;

import android.text.TextUtils;

import com.youdao.push.base.data.SignatureData;
import com.youdao.push.base.env.PushEnv;
import com.youdao.push.base.env.PushLog;
import com.youdao.push.base.inter.ISignatureResult;
import com.youdao.push.base.inter.ITask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetSignatureTask implements ITask {
    private String TAG = "GetSignatureTask";
    private String deviceid;
    private String cookie;
    private ISignatureResult callBack;


    public GetSignatureTask(String cookie,String deviceid, ISignatureResult callBack) {
        this.callBack = callBack;
        this.cookie = cookie;
        this.deviceid = deviceid;
    }

    @Override
    public void doTask() {
        PushApi api = RetrofitClient.Companion.getInstance().getService(PushApi.class);
        Map<String,String> params = new HashMap<>();
        // PushEnv.init must have run first; otherwise agent() is null and this line throws before
        // any request is sent.
        params.put("keyfrom", PushEnv.agent().getKeyFrom());
        // With a null or empty device ID only keyfrom is sent; otherwise userid and type=new are
        // added as well.
        if(!TextUtils.isEmpty(deviceid)) {  // 非必需
            params.put("userid", deviceid);
            params.put("type","new");
        }
        api.genSignature(params,cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SignatureData>() {
                    @Override
                    public void accept(SignatureData signatureData) throws Exception {
                        Map<String,String> result = new HashMap<>();
                        PushLog.d(TAG,"get signatureData:"+signatureData.toString());
                        callBack(signatureData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PushLog.e(TAG,"signatureData err:" + throwable.getMessage());
                        // Errors are passed on as null, so callBack reports them as a failure, the
                        // same way it reports an unsuccessful response.
                        callBack(null);
                    }
                });
    }

    /**
     * Runs on the main thread and returns silently when no listener was given. A response whose
     * isSuccess is false yields getResult(false, null), so listeners never receive a failed
     * SignatureData.
     */
    private void callBack(SignatureData signatureData) {
        ISignatureResult listener = callBack;
        if(listener == null) return;
        if(signatureData!=null && signatureData.isSuccess()){
            listener.getResult(true,signatureData);
        }else {
            listener.getResult(false,null);
        }
    }
}
