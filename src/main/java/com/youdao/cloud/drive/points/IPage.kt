package com.youdao.cloud.drive.points

/**
 * Contract for page types: every implementer exposes a text description through desc.
 */
interface IPage {

    val desc: String
}
