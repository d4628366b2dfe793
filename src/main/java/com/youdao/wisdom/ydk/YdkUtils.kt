/*
 * Turns a device record into a Gson JsonObject with six fixed keys. getCurrDeviceData nests that
 * object under data inside the object from JsonUtils.makeOkJsonObject. getCurrDeviceDataNoWrap
 * returns the bare object. Both methods write the same keys, so any key change must be made in
 * both.
 */
package com.youdao.wisdom.ydk

import com.google.gson.JsonObject
import com.youdao.jssdk.common.util.JsonUtils
import com.youdao.wisdom.services.bean.DeviceListResult

object YdkUtils {
    fun getCurrDeviceData(currDatum: DeviceListResult.Datum): JsonObject {
        val res = JsonUtils.makeOkJsonObject()
        val deviceJson = JsonObject()
        // Key names mix snake_case with camelCase (appYid) and are written exactly as shown.
        deviceJson.addProperty("device_product", currDatum.deviceProduct)
        deviceJson.addProperty("device_sn", currDatum.deviceSn)
        deviceJson.addProperty("device_name", currDatum.deviceName)
        deviceJson.addProperty("hid", currDatum.hid)
        deviceJson.addProperty("yid", currDatum.yid)
        deviceJson.addProperty("appYid", currDatum.appYid)
        res.add("data", deviceJson)
        return res
    }
    /**
     * Builds the same six keys as getCurrDeviceData but without the ok wrapper.
     */
    fun getCurrDeviceDataNoWrap(currDatum: DeviceListResult.Datum): JsonObject {
        val deviceJson = JsonObject()
        deviceJson.addProperty("device_product", currDatum.deviceProduct)
        deviceJson.addProperty("device_sn", currDatum.deviceSn)
        deviceJson.addProperty("device_name", currDatum.deviceName)
        deviceJson.addProperty("hid", currDatum.hid)
        deviceJson.addProperty("yid", currDatum.yid)
        deviceJson.addProperty("appYid", currDatum.appYid)
        return deviceJson
    }
}
