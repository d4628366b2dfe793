/*
 * Filter group of nullable Content entries, each holding names, a code and ttsFlag.
 */
package com.youdao.wisdom.services.bean

data class WordCollectFilterResultData(val content: List<Content>?, val order:String) {
    data class Content(val chName:String, val code:String,val enName:String, val ttsFlag:Boolean
    ){}
}
