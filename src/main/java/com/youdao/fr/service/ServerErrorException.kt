package com.youdao.fr.service

/**
 * service data exception
 * 服务接口数据异常
 *
 */
class ServerErrorException(val code:Int,msg: String?) : Exception(msg)
