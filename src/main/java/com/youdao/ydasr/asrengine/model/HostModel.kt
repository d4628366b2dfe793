/*
 * Holds a list of DomainModel results paired with an integer error code.
 */
package com.youdao.ydasr.asrengine.model

data class HostModel(
        var result:List<DomainModel>,
        var errorCode:Int
)
