/*
 * Holds one state notice from the client: a required command id plus nullable product, call state,
 * direction, screenshot address and camera facing.
 */
package com.youdao.aladdin.im.model.bean

/**
 * 客户端通知的数据
 */
data class StateData(
    var cmdId: Long,
    var product: String?,
    var callState: Int?,
    var direction: Int?,
    //截图时的地址
    var imgUrl: String?,
    // 摄像头朝向 1-前 2-桌面
    var cameraTowards: Int?
) {
    companion object {
        const val CAMERA_FONT = 1
        const val CAMERA_DESK = 2
    }
}
