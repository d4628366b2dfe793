package com.youdao.panda.homework.model.bean

/**
 * Names the two media kinds ImageBean tags entries with: picture or video.
 */
enum class MultiMediaType {

    PICTURE,

    VIDEO
}
