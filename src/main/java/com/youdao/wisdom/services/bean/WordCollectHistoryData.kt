/*
 * One page of collected words, where list may be null rather than empty.
 */
package com.youdao.wisdom.services.bean

data class WordCollectHistoryData(val pageNum: Int, val collectionSize: Int, val list: List<Word>?) {

}
