/*
 * Lists the supported products as enum constants. Each carries the device metadata sent at
 * registration, the product ID and secret used for signing, and the first and font versions. Each
 * constant also builds its own AbManager bound to itself.
 */
package com.youdao.wisdom.ab

import com.youdao.baseapp.AppContext
import java.util.Objects

/**
 * Initialising the enum calls AppContext.agent().version() and throws NullPointerException if it
 * is null, so AppContext must be ready before any constant is touched.
 */
enum class AbProduct(
    val oem: String,//厂家信息
    val models: String,//产品型号
    val platform: String,//硬件平台
    val deviceType: String,//设备类别
    val system: String, //固件系统
    val sdkversion: String, //代理SDK版本
    val productID: String,
    val productSecret: String,
    val firstVersion: String = "V1.0.0", //第一个产线版本，AB不支持降级
    val fontVersion: String = "V0.5", //字库版本
) {
    /**
     * 词卡mini
     */
    YD_WORD_CARD_1(
        "yd_zl", "YDW011",
        "AC6958C", "reader", "RTOS",
        sdkversion = Objects.requireNonNull(
            AppContext.agent().version(),
            "agent().version() must not be null"
        ),
        "YOUR_PRODUCT_ID_1",
        "YOUR_PRODUCT_SECRET_1",
        firstVersion = "V1.0.0",
    ),

    /**
     * 词卡PLUS
     */
    YD_WORD_CARD_PLUS(
        "yd_zl", "YDW012",
        "AC7911", "reader", "RTOS",
        sdkversion = Objects.requireNonNull(
            AppContext.agent().version(),
            "agent().version() must not be null"
        ),
        "YOUR_PRODUCT_ID_2",
        "YOUR_PRODUCT_SECRET_2",
        firstVersion = "V0.6",
        fontVersion = "V0.5"
    );

    /**
     * One manager is created per constant during enum initialisation, after all of that constant's
     * constructor properties are set.
     */
    val abManager = AbManager(this)
}
