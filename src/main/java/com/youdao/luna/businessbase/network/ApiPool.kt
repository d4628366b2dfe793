/*
 * Holds two URL-prefix tables that ApiMonitorInterceptor reads through getStartWithValue. A
 * request whose URL starts with a mapA key gets success, failure and timeout events, and one that
 * starts with a mapB key gets only timeout events.
 */
package com.youdao.luna.businessbase.network

object ApiPool {

    /**
     * A档：记录成功、失败与超时
     */
    val mapA = mapOf(
            "https://files.service.example/client/upload" to "file_upload",
            "https://api.service.example/app/schedule/list/date" to "schedule_list",
            "https://device.service.example/yunxin/accid" to "child_info",
            "https://device.service.example/yunxin/accInfo" to "user_info",
            "https://api.service.example/app/homework/list" to "homework_list",
            "https://api.service.example/app/homework/content" to "homework_info",
            "https://device.service.example/app/control/getModelList" to "control_list",
            "https://device.service.example/app/control/getSceneInfo" to "control_info",
            "https://device.service.example/app/control/appControlList" to "app_control_list",
            "https://device.service.example/app/control/appControlInfo" to "app_control_info",
            "https://device.service.example/app/control/getSceneList" to "function_info",
            "https://api.service.example/app/qcollect/subject" to "notebook_list",
            "https://api.service.example/app/qcollect/ques/options" to "notebook_option_list",
            "https://tablet.service.example/panda/hardware/homework/getAssignHomeworkList" to "panda_send_homework_list",
            "https://tablet.service.example/panda/hardware/homework/getChildHomeworks" to "panda_homework_list",
            "https://tablet.service.example/panda/hardware/homework/childHomeworkContent" to "panda_homework_info"
            )

    /**
     * B档：仅记录超时
     */
    val mapB = mapOf(
            "http://words.internal.service.example/query" to "kiddict_query"
            )
}
