package com.youdao.aladdin.notebook.model.bean

/**
 * @description: 图片 Base64
 **/
data class Base64Bean(val base64img: String)
