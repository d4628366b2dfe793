/*
 * Response type whose payload, via YoudaoParams, is a list of offline store records.
 */
package com.youdao.wisdom.bean

import com.youdao.luna.businessbase.network.params.YoudaoParams

class OfflineChannelStoreResult: YoudaoParams<List<OfflineChannelStoreResult.OfflineChannelStoreData>>() {

    /**
     * Every field is nullable, so readers must handle absent values; codes and times are held as
     * strings, not numbers.
     */
    data class OfflineChannelStoreData(

        val area: String?,

        val city: String?,

        val cityCode: String?,

        val createTime: String?,

        val dept: String?,

        val deptCode: String?,

        val id: Int?,

        val province: String?,

        val provinceCode: String?,

        val storeAddress: String?,

        val storeCode: String?,

        val storeName: String?,

        val storePhone: String?,

        val storeType: String?,

        val updateTime: String?
    )
}
