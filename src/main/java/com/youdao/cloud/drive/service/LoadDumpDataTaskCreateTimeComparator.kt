/*
 * Orders map entries whose values are Triples with a BaiduCloudData first element, ascending by
 * taskCreateTime. Any other shape fails with a ClassCastException.
 */
package com.youdao.cloud.drive.service

import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData

import kotlin.comparisons.compareValues

class LoadDumpDataTaskCreateTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // T is unchecked, so these casts are the only check on the element shape.
        val o1Data = (o1 as Map.Entry<*, *>).value as Triple<*, *, *>
        val o2Data = (o2 as Map.Entry<*, *>).value as Triple<*, *, *>
        val o1File = o1Data.first as BaiduCloudData
        val o2File = o2Data.first as BaiduCloudData
        return compareValues(o1File.taskCreateTime, o2File.taskCreateTime)
    }

}
