/*
 * Holds one nested service-configuration entry: a parent record whose subList holds child Config
 * records, each of which may carry a Data payload.
 */
package com.youdao.wisdom.bean

data class ClientServiceData(
    val data: Any?,
    val dataCode: String?,
    val dataName: String?,
    val id: Int?,
    val isValid: Int?,
    val parentCode: String?,
    val subList: List<Config>?,
    val updateTime: String?,
    val weight: Int?
) {
    data class Config(
        val data: Data?,
        val dataCode: String?,
        val dataName: String?,
        val id: Int?,
        val isValid: Int?,
        val parentCode: String?,
        val updateTime: String?,
        val weight: Int?
    ) {
        /**
         * type and urlType are the only non-nullable properties anywhere in this tree.
         */
        data class Data(val iconUrl: String?, val type: String, val urlType: String, val url: String?)
    }

}
