package com.youdao.fr.service.widget

/**
 * 自定义view的style管理
 */
internal interface YFRViewStyleExtension
