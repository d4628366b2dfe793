/*
 * Keeps one push client per supported push type in a lazily created singleton. initPush loads a
 * client class by name through reflection, initializes it and stores it in that type's field.
 * register and unRegisterPush later pass the stored client a string map holding the cookie and,
 * for some types, ids read from the app's manifest meta-data. Each of these steps runs as a task
 * on the executor taken from PushEventDispatcher, so the calls return at once and failures are
 * reported through the listener manager in PushEnv. A register task finds a client only if the
 * init task for that type has already stored one; otherwise it reports "not init".
 */
package com.youdao.push.base.env

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.youdao.push.base.PushConst
import com.youdao.push.base.data.EPushType
import com.youdao.push.base.data.RegisterInfo
import com.youdao.push.base.inter.IPushEventCallBack
import com.youdao.push.base.inter.IPushManager
import com.youdao.push.base.inter.IRegisterListener
import com.youdao.push.base.inter.IYDPushClient
import app.network.http.ParamsInterceptor
import app.network.http.RetrofitClient
import push.core.PushEventDispatcher
import java.util.HashMap
import java.util.concurrent.ExecutorService

/**
 * The private constructor means every caller goes through the companion's instance and shares the
 * same five client fields.
 */
class PushManager private constructor() : IPushManager {

    /**
     * Each slot stays null until realInitPush has loaded and initialized the client for that type.
     * The setters are only ever called with a loaded client, so nothing here sets a slot back to
     * null.
     */
    private var hangyan: IYDPushClient? = null
    private var oppo: IYDPushClient? = null
    private var vivo: IYDPushClient? = null
    private var xiaomi: IYDPushClient? = null
    private var huawei: IYDPushClient? = null
    /**
     * This executor is shared with PushEventDispatcher, and every init, register and unregister
     * task in this class is queued on it.
     */
    private val executor: ExecutorService

    override fun getHangYanClient(): IYDPushClient? {
        return hangyan
    }

    override fun getHuaWeiClient(): IYDPushClient? {
        return huawei
    }

    override fun getOppoClient(): IYDPushClient? {
        return oppo
    }

    override fun getVivoClient(): IYDPushClient? {
        return vivo
    }

    override fun getXiaoMiClient(): IYDPushClient? {
        return xiaomi
    }

    /**
     * This runs when the singleton is first created, so PushEventDispatcher.getInstance() must
     * already be usable the first time instance is read.
     */
    init {
        executor = PushEventDispatcher.getInstance().executor
    }

    private fun setHangyanClient(hangyan: IYDPushClient) {
        this.hangyan = hangyan
    }

    private fun setHuaWeiClient(huawei: IYDPushClient?) {
        this.huawei = huawei
    }

    private fun setOppo(oppo: IYDPushClient?) {
        this.oppo = oppo
    }

    private fun setVivoClient(vivo: IYDPushClient?) {
        this.vivo = vivo
    }

    private fun setXiaomiClient(xiaomi: IYDPushClient?) {
        this.xiaomi = xiaomi
    }

    /**
     * Returns before any class loading happens, so a caller can't tell from this call whether init
     * succeeded.
     */
    override fun initPush(context: Context, type: EPushType) {
        executor.execute { realInitPush(context, type) }
    }

    /**
     * Picks the class name for the type, or returns early if that slot is already filled. For
     * example, calling initPush(ctx, OPPO) twice logs "already init:OPPO" on the second run and
     * keeps the first client.
     */
    private fun realInitPush(context: Context, type: EPushType) {
        val className = when (type) {
            EPushType.HUAWEI -> if (getHuaWeiClient() != null) {
                PushLog.i(TAG, "already init:$type")
                return
            } else {
                HUAWEI_CLASS_NAME
            }
            EPushType.OPPO -> if (getOppoClient() != null) {
                PushLog.i(TAG, "already init:$type")
                return
            } else {
                OPPO_CLASS_NAME
            }
            EPushType.VIVO -> if (getVivoClient() != null) {
                PushLog.i(TAG, "already init:$type")
                return
            } else {
                VIVO_CLASS_NAME
            }
            EPushType.XIAOMI -> if (getXiaoMiClient() != null) {
                PushLog.i(TAG, "already init:$type")
                return
            } else {
                XIAOMI_CLASS_NAME
            }
            EPushType.HANGYAN -> if (getHangYanClient() != null) {
                PushLog.i(TAG, "already init:$type")
                return
            } else {
                HANGYAN_CLASS_NAME
            }
            else -> null
        }
        // Only types outside the five handled branches reach this point; they are logged and
        // dropped without any listener callback.
        if (className == null) {
            PushLog.e(TAG, "not support")
            return
        }
        val client: IYDPushClient
        // newInstance needs a public no-argument constructor. If the client module is absent,
        // ClassNotFoundException is thrown; a class that isn't an IYDPushClient throws
        // ClassCastException. Both are caught, nothing is stored, and a later register for that
        // type reports "not init".
        try {
            client = Class.forName(className).newInstance() as IYDPushClient
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // client.init runs before the client is stored, so the getters never return a client that
        // hasn't been initialized. An exception thrown by init is not caught here, and the slot
        // stays empty.
        client.init(context)
        when (type) {
            EPushType.HUAWEI -> setHuaWeiClient(client)
            EPushType.OPPO -> setOppo(client)
            EPushType.VIVO -> setVivoClient(client)
            EPushType.XIAOMI -> setXiaomiClient(client)
            EPushType.HANGYAN -> setHangyanClient(client)
            else -> {
            }
        }
    }

    /**
     * Types without a branch are ignored silently, and no register result is sent for them.
     */
    override fun register(context: Context, info: RegisterInfo, type: EPushType) {
        when (type) {
            EPushType.HUAWEI -> registerHuaWei(context, info)
            EPushType.OPPO -> registerOppo(context, info)
            EPushType.VIVO -> registerVivo(context, info)
            EPushType.XIAOMI -> registerXiaoMi(context, info)
            EPushType.HANGYAN -> registerHangYan(context, info)
            else -> {
            }
        }
    }

    /**
     * The client is looked up when the task runs, not when register is called. This context
     * parameter is never read.
     */
    private fun registerHangYan(context: Context, info: RegisterInfo) {
        val runnable = Runnable {
            val client = instance.getHangYanClient()
            if (client == null) {
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.HANGYAN, false, "not init")
                return@Runnable
            }
            // The null-check above is the only failure report on this path; any outcome of
            // client.register is up to the client.
            val maps = HashMap<String, String?>()
            maps["cookie"] = info.cookies
            maps["userID"] = info.userid
            maps["deviceId"] = info.deviceid
            client.register(maps)
        }
        executor.execute(runnable)
    }

    private fun registerHuaWei(context: Context, info: RegisterInfo) {
        val runnable = Runnable {
            val client = instance.getHuaWeiClient()
            if (client == null) {
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.HUAWEI, false, "not init")
                return@Runnable
            }
            try {
                // getApplicationInfo can throw NameNotFoundException, which the catch below
                // reports as "get appId or key err". If the app has no meta-data, metaData is
                // null, getData returns null, and the appId entry is null.
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val meta = applicationInfo.metaData
                val appId = getData("APP_KEY_HUAWEI", meta)
                val maps = HashMap<String, String?>()
                maps["appId"] = appId
                maps["cookie"] = info.cookies
                // The switch key is added only when push is on; when it is off the key is left out
                // rather than given an "off" value.
                if (info.isPushOn) {
                    maps[PUSH_SWITCH] = ON
                }
                client.register(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.HUAWEI, false, "get appId or key err")
            }
        }
        executor.execute(runnable)
    }

    private fun registerOppo(context: Context, info: RegisterInfo) {
        val runnable = Runnable {
            val client = instance.getOppoClient()
            if (client == null) {
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.OPPO, false, "not init")
                return@Runnable
            }
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val meta = applicationInfo.metaData
                val appId = getData("ydpush_oppo_app_key", meta)
                val appSecret = getData("ydpush_oppo_app_secret", meta)
                val maps = HashMap<String, String?>()
                // String concatenation turns a missing key into the text "null", so unlike the
                // other entries this one is never a null value.
                maps["appId"] = "" + appId
                maps["cookie"] = info.cookies
                maps["secret"] = appSecret
                if (info.isPushOn) {
                    maps[PUSH_SWITCH] = ON
                }
                client.register(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.OPPO, false, "get appId or key err")
            }
        }
        executor.execute(runnable)
    }

    /**
     * This path sends only the cookie, reads no meta-data and has no catch, so it never reports
     * "get appId or key err".
     */
    private fun registerVivo(context: Context, info: RegisterInfo) {
        val runnable = Runnable {
            val client = instance.getVivoClient()
            if (client == null) {
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.VIVO, false, "not init")
                return@Runnable
            }
            val maps = HashMap<String, String?>()
            maps["cookie"] = info.cookies
            client.register(maps)
        }
        executor.execute(runnable)
    }

    private fun registerXiaoMi(context: Context, info: RegisterInfo) {
        val runnable = Runnable {
            val client = instance.getXiaoMiClient()
            if (client == null) {
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.XIAOMI, false, "not init")
                return@Runnable
            }
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val meta = applicationInfo.metaData
                // The id and key come from two separate meta-data entries; the key is sent under
                // "secret", and the user id is added as well.
                val appId = getData("ydpush_xiaomi_app_id", meta)
                val appKey = getData("ydpush_xiaomi_app_key", meta)
                val maps = HashMap<String, String?>()
                maps["appId"] = "" + appId
                maps["cookie"] = info.cookies
                maps["secret"] = appKey
                maps["userID"] = info.userid
                if (info.isPushOn) {
                    maps[PUSH_SWITCH] = ON
                }
                client.register(maps)
            } catch (e: Exception) {
                e.printStackTrace()
                PushEnv.getListenerManager().notifyRegisterResult(EPushType.XIAOMI, false, "get appId or key err")
            }
        }
        executor.execute(runnable)
    }

    /**
     * Unregisters every type that has a client, in a fixed order. Types never initialized are
     * skipped here, so this path sends no "not init" notice for them.
     */
    override fun unRegisterPush(context: Context, info: RegisterInfo) {
        executor.execute {
            if (getHuaWeiClient() != null) {
                unRegister(EPushType.HUAWEI, info.cookies)
            }
            if (getVivoClient() != null) {
                unRegister(EPushType.VIVO, info.cookies)
            }
            if (getOppoClient() != null) {
                unRegister(EPushType.OPPO, info.cookies)
            }
            if (getHangYanClient() != null) {
                unRegister(EPushType.HANGYAN, info.cookies)
            }
            if (getXiaoMiClient() != null) {
                unRegister(EPushType.XIAOMI, info.cookies)
            }
        }
    }

    /**
     * Only the cookie is sent. The client is fetched again when this runs, so the "not init"
     * branch fires only if a slot is empty at that moment.
     */
    private fun unRegister(type: EPushType, cookie: String?) {
        val client = when (type) {
            EPushType.HUAWEI -> getHuaWeiClient()
            EPushType.OPPO -> getOppoClient()
            EPushType.VIVO -> getVivoClient()
            EPushType.XIAOMI -> getXiaoMiClient()
            EPushType.HANGYAN -> getHangYanClient()
            else -> null
        }
        if (client == null) {
            PushEnv.getListenerManager().notifyUnRegister(type, false, "not init")
        } else {
            val maps = HashMap<String, String?>()
            maps["cookie"] = cookie
            client.unRegister(maps)
        }
    }

    /**
     * The callback and listener set here are held by PushEnv's listener manager, which receives
     * the notifyRegisterResult and notifyUnRegister calls made above.
     */
    override fun setPushEventCallBack(back: IPushEventCallBack) {
        PushEnv.getListenerManager().setPushEventCallBack(back)
    }

    override fun setRegisterListener(listener: IRegisterListener) {
        PushEnv.getListenerManager().setRegisterListener(listener)
    }

    // Reads a meta-data entry as text, stripping an optional "value:" prefix from string entries.
    private fun getData(key: String, bundle: Bundle?): String? {
        // With no bundle, every lookup is null, which the register methods store as a null entry
        // or, through concatenation, as "null".
        if (bundle == null) return null
        val value = bundle.getString(key)
        if (value != null) {
            // For example, "value:12345" becomes "12345". Only the first occurrence is removed,
            // and the pattern has no regex special characters.
            return if (value.startsWith("value:")) {
                value.replaceFirst("value:".toRegex(), "")
            } else value
        }
        // Bundle.getString returns null for non-String values, so numeric entries fall through to
        // here. An Int 12345 yields "12345", a Long yields its digits, and any other type uses
        // toString.
        val o = bundle.get(key) ?: return null
        return if (o is Int) {
            "" + bundle.getInt(key)
        } else if (o is Long) {
            "" + bundle.getLong(key, 0)
        } else o.toString()
    }

    companion object {
        private const val TAG = "init"
        private const val ON = "on"
        private const val PUSH_SWITCH = "pushOn"
        private const val HUAWEI_CLASS_NAME = "com.youdao.push.hw.PushClientHuaWei"
        private const val OPPO_CLASS_NAME = "com.youdao.push.oppo.PushClientOppo"
        private const val VIVO_CLASS_NAME = "com.youdao.push.vivo.PushClientVivo"
        private const val XIAOMI_CLASS_NAME = "com.youdao.push.miui.PushClientMIUI"
        private const val HANGYAN_CLASS_NAME = "com.youdao.push.hy.PushClientHangYan"

        /**
         * Volatile makes the double-checked locking in the getter work: once a thread sees manager
         * as non-null, it sees a fully constructed object.
         */
        @Volatile
        private var manager: PushManager? = null

        @JvmStatic
        val instance: PushManager
            get() {
                if (manager == null) {
                    synchronized(PushManager::class.java) {
                        if (manager == null) {
                            manager = PushManager()
                        }
                    }
                }
                return manager!!
            }

        /**
         * Returns at once if PushEnv already has a context, so a second call, even with a
         * different appid or key, changes nothing and adds no second interceptor.
         */
        @JvmStatic
        fun init(application: Context, appid: String, appKey: String) {
            if (PushEnv.context() != null) return
            PushEnv.init(application, appid, appKey)
            val debug = PushEnv.isDebug()
            RetrofitClient.interceptors.add(ParamsInterceptor())
            // The base URL is fixed here from the debug flag as it reads right after PushEnv.init,
            // so calling setTestEnv after init does not switch servers.
            if (debug) {
                RetrofitClient.baseUrl = "https://pushserver-test.example/"
            } else {
                RetrofitClient.baseUrl = "https://pushserver.example/"
            }
            // Read only for its side effect: it creates the singleton, and with it grabs the
            // dispatcher's executor, during init.
            instance
            PushConst.PACKAGE_NAME = application.applicationContext.packageName
        }

        /**
         * This only updates the flag in PushEnv; whether the test or production server is used
         * depends on that flag as it reads when init runs.
         */
        @JvmStatic
        fun setTestEnv(isDebug: Boolean) {
            PushEnv.setDebug(isDebug)
        }
    }
}
