/*
 * Chooses between test and production server URLs at call time. Each getter reads isTest afresh,
 * and isTest is true when either of two stored flags is set. setEnvTest sets one of those flags
 * and then reinitialises networking through NetworkHelper.
 */
package com.youdao.luna.businessbase.consts

import com.youdao.luna.businessbase.network.NetworkHelper
import com.youdao.luna.businessbase.utils.PreferenceUtil
import com.youdao.wisdombase.base.Preference

object HttpConst {

    /**
     * Key for a test flag kept in the default MMKV store. It is separate from ENV_TEST_MODE, which
     * is stored through PreferenceUtil, and either flag enables test mode.
     */
    private const val APP_ENV_TEST_MODE = "is_on_test_mode"
    private const val BASE_URL_TEST = "https://aladdin-test.vendor.example"
    private const val BASE_PANDA_URL_TEST = "https://hardware-pad-server-test.vendor.example"
    private const val BASE_HW_URL_TEST = "https://hardware-app-test2.vendor.example"
    private const val PANDA_APP_DOWNLOAD_DETAIL_URL_TEST = "https://c.vendor.example/dict/hardware/intelligence/hardware_hybrid_app_test.html#/download-apply"

    const val HOST_YOUDAO = "vendor.example"

    const val BASE_URL = "https://aladdin.vendor.example"
    const val BASE_PANDA_URL = "https://hardware-pad-server.vendor.example"
    const val BASE_HW_URL = "https://hardware-app.vendor.example"
    const val HARDWARE_KEY = "hardware"
    const val PANDA_KEY = "panda"
    const val ENV_TEST_MODE = "env_test_mode"
    private const val PANDA_APP_DOWNLOAD_DETAIL_URL = "https://c.vendor.example/dict/hardware/intelligence/hardware_hybrid_app1.5.8.3.html#/download-apply"
    const val TICKET_QUERY_URL = "https://lapp-tencent.ingageapp.com/YOUR_TENANT_ID/serviceCase/index.html#/serviceCaseQuery?"
    const val UNICORN_SERVICE_URL = "https://lapp-tencent.ingageapp.com/YOUR_TENANT_ID/serviceCase/index.html#/knowledge?"
    const val UNICORN_TICKET_URL = "https://lapp-tencent.ingageapp.com/YOUR_TENANT_ID/serviceCase/index.html#/workOrder/create?"

    /**
     * Like the other URL getters, it picks its host on every call, so a value read before an
     * environment switch is not updated afterwards.
     */
    fun getBaseUrl() :String{
        return if (isTest) {
            BASE_URL_TEST
        } else {
            BASE_URL
        }
    }

    fun getBasePandaUrl() :String{
        return if (isTest) {
            BASE_PANDA_URL_TEST
        } else {
            BASE_PANDA_URL
        }
    }

    fun getBaseHwUrl() :String{
        return if (isTest) {
            BASE_HW_URL_TEST
        } else {
            BASE_HW_URL
        }
    }

    fun getAppDownloadUrl() :String{
        return if (isTest) {
            PANDA_APP_DOWNLOAD_DETAIL_URL_TEST
        } else {
            PANDA_APP_DOWNLOAD_DETAIL_URL
        }
    }

    /**
     * Reads both stores on every access instead of caching the result; a true MMKV flag
     * short-circuits the PreferenceUtil lookup.
     */
    val isTest: Boolean
        get() =  Preference.defaultMMKV().getBoolean(APP_ENV_TEST_MODE, false) || PreferenceUtil.getBoolean(ENV_TEST_MODE, false)

    //设置为测试环境
    fun setEnvTest() {
        // Writes only the PreferenceUtil flag and leaves the MMKV flag unchanged; isTest becomes
        // true either way.
        PreferenceUtil.putBoolean(ENV_TEST_MODE, true)
        NetworkHelper.initNetwork()
    }
}
