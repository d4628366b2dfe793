/*
 * Default IAgent that returns an empty string for every device, app, network and identity query
 * and false for both isTest and isPreview. The one exception is locale, which comes from
 * SystemLanguageMapping. The class is open, so an app can subclass it and override only the values
 * it actually has.
 */
package com.youdao.baseapp

import com.youdao.api.baseapp.IAgent
import com.youdao.baseapp.utils.SystemLanguageMapping

open class SimpleAgent : IAgent {

    override fun keyFrom(): String {
        return ""
    }

    override fun product(): String {
        return ""
    }

    override fun model(): String {
        return ""
    }

    override fun imei(): String {
        return ""
    }

    override fun mid(): String {
        return ""
    }

    override fun oaid(): String {
        return ""
    }

    override fun accidSecretKey(): String {
        return ""
    }

    override fun network(): String {
        return ""
    }

    override fun version(): String {
        return ""
    }

    override fun vendor(): String {
        return ""
    }

    override fun ssid(): String {
        return ""
    }

    /**
     * The only value here taken from the system, so even this default agent reports a real locale.
     */
    override fun locale(): String {
        return SystemLanguageMapping.locale()
    }

    override fun screen(): String {
        return ""
    }

    override fun isTest(): Boolean {
        return false
    }

    override fun client(): String {
        return ""
    }

    override fun appDir(): String {
        return ""
    }

    override fun isPreview(): Boolean {
        return false
    }

    override fun abtest(): String {
        return ""
    }
}
