/*
 * Gson type token that keeps the full generic type ArrayList<BaiduCloudData>? for deserialization.
 */
package com.youdao.cloud.drive.service

import com.google.gson.reflect.TypeToken
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData

import java.util.ArrayList

class LoadDumpDataTypeToken:TypeToken<ArrayList<BaiduCloudData>?>() {
}
