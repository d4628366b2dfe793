/*
 * Gson type token that holds ArrayList<BaiduCloudData>? so Gson can rebuild typed list elements.
 */
package com.youdao.cloud.drive.service

import com.google.gson.reflect.TypeToken
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData

import java.util.ArrayList

class RemoveDumpTasksTypeToken : TypeToken<ArrayList<BaiduCloudData>?>() {

}
