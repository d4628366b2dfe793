/*
 * Wraps the push manager fetched once from PushEnv when the object is first used. init sets up six
 * push channels. register sends the user's cookies and yid to one vendor channel chosen by ROM
 * checks, then to HANGYAN and YUNXIN. unRegister sends the same info in a single unRegisterPush
 * call.
 */
package com.youdao.wisdom.push

import android.content.Context
import com.youdao.aladdin.utils.RomUtils
import com.youdao.baseapp.AppContext
import com.youdao.push.base.data.EPushType
import com.youdao.push.base.data.RegisterInfo
import com.youdao.push.base.env.PushEnv
import com.youdao.push.base.inter.IPushManager

object LunaPush {
    private var manager: IPushManager = PushEnv.getPushManager()

    fun init(context: Context) {
        manager.initPush(context, EPushType.VIVO)
        manager.initPush(context, EPushType.HUAWEI)
        manager.initPush(context, EPushType.OPPO)
        manager.initPush(context, EPushType.XIAOMI)
        manager.initPush(context, EPushType.HANGYAN)
        manager.initPush(context, EPushType.YUNXIN)

    }

    fun register(context: Context) {
        // The cookie values are sent as name=value pairs. unRegister builds the same three values,
        // so the two methods must stay in step.
        val sessId = "DICT_SESS=" + AppContext.user().sessionCookie
        val yLogin = "DICT_LOGIN=" + AppContext.user().loginCookie
        val yid = AppContext.user().yid
        val info = RegisterInfo(sessId, yLogin, yid)
        // The checks run in order, so a device passing several registers only with the first
        // match. Any device that is not Huawei, OPPO or vivo falls through to XIAOMI.
        if (RomUtils.supportHuaweiPush()) {
            manager.register(context, info, EPushType.HUAWEI)
        } else if (RomUtils.supportOPPOPush(context)) {
            manager.register(context, info, EPushType.OPPO)
        } else if (RomUtils.supportVivoPush(context)) {
            manager.register(context, info, EPushType.VIVO)
        } else {
            manager.register(context, info, EPushType.XIAOMI)
        }
        manager.register(context, info, EPushType.HANGYAN)
        manager.register(context, info, EPushType.YUNXIN)
    }

    fun unRegister(context: Context) {
        val sessId = "DICT_SESS=" + AppContext.user().sessionCookie
        val yLogin = "DICT_LOGIN=" + AppContext.user().loginCookie
        val yid = AppContext.user().yid
        val info = RegisterInfo(sessId, yLogin, yid)
        manager.unRegisterPush(context, info)
    }
}
