package com.youdao.wisdom.component

import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdom.utils.DeviceUtils

/**
 * What the app's components share: the device chosen on the home page.
 */
object ComponentUtils {
    fun getCurrDatum(): DeviceListResult.Datum? = DeviceUtils.currDatum
}
