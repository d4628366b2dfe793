package com.youdao.wisdom.ydpen

/**
 * 正在安装的app event
 */
class AppInstallingEvent(val id: String?)
