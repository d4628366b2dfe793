/*
 * Gson type token for ArrayList<BaiduCloudData>?, keeping the element type at runtime for parsing.
 */
package com.youdao.cloud.drive.service

import com.google.gson.reflect.TypeToken
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult.BaiduCloudData

import java.util.ArrayList

class RetryDataTypeToken : TypeToken<ArrayList<BaiduCloudData>?>() {

}
