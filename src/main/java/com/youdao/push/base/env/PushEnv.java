/*
 * Holds process-wide push settings in static fields: an Android context, a RequestParams built
 * from the app's identifiers, a debug flag and a RegisterInfo. All the init overloads end in the
 * seven-argument form, which stores the context and builds the RequestParams. Readers such as
 * GetSignatureTask call agent(), so init must run before them or agent() returns null. PushLog
 * reads the debug flag on each call to decide whether to print. The manager getters hand out the
 * push manager and listener singletons.
 */
package com.youdao.push.base.env;

import push.core.PushEventDispatcher;
import push.core.RequestParams;

import android.content.Context;

import com.youdao.push.base.data.RegisterInfo;
import com.youdao.push.base.inter.IListenerManager;
import com.youdao.push.base.inter.IPushManager;

public class PushEnv {
    private static Context CONTEXT;
    private static RequestParams AGENT;
    private static boolean debug;
    private static RegisterInfo infos; // 定制化信息


    public static void init(Context context,String keyfrom){
        init(context,keyfrom,null,null,null,null,null);
    }

    public static void init(Context context,String keyfrom,String extra){
        init(context,keyfrom,null,null,null,null,extra);
    }

    public static void init(Context context,String keyfrom,String token,String app_secret){
        init(context,keyfrom,null,null,token,null,app_secret);
    }

    public static void init(Context context,String keyfrom,String app_id,String app_key,String token, String mi_push){
        init(context,keyfrom,app_id,app_key,token,mi_push,null);
    }

    /**
     * Each shorter overload ends here. Every call replaces both the stored context and the
     * RequestParams, so the latest init wins.
     */
    public static void init(Context context,String keyfrom,String app_id,String app_key,String token, String mi_push, String app_secret){
        CONTEXT = context;
        AGENT = new RequestParams(context,keyfrom,app_id,app_key,token,mi_push);
    }

    /**
     * Sets only the context and leaves agent() as it was, which is null if init never ran.
     */
    public static void initContext(Context context){
        CONTEXT = context;
    }

    public static RequestParams agent(){
        return AGENT;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Takes effect at once for PushLog.d and PushLog.i, since both check this flag on every call.
     */
    public static void setDebug(boolean debug) {
        PushEnv.debug = debug;
    }

    public static Context context(){
        return CONTEXT;
    }

    public static IPushManager getPushManager(){
        return PushManager.getInstance();
    }

    public static RegisterInfo getInfos() {
        return infos;
    }

    public static void setInfos(RegisterInfo infos) {
        PushEnv.infos = infos;
    }

    public static IListenerManager getListenerManager(){
        return PushEventDispatcher.getInstance();
    }
}
