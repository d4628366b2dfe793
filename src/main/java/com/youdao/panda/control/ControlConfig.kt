/*
 * Holds string codes for each control category (time, download, usage, common, install, question
 * resolution) and the request type names used to change a device's total time limit and its
 * available time periods.
 */
package com.youdao.panda.control

class ControlConfig {
    companion object{
        //时间管控
        const val TIME_CONTROL = "s201"
        //APP下载管控
        const val DOWNLOAD_CONTROL = "s202"
        //APP使用管控
        const val USAGE_CONTROL = "s203"
        //常规管控
        const val COMMON_CONTROL = "s204"
        //APP安装管控
        const val INSTALL_CONTROL = "s205"
        //答疑纠错管控
        const val QUESTION_RESOLUTION_CONTROL = "s207"

        //设备上限时长调整
        const val DEVICE_TOTAL_TIME_MODIFY = "DeviceAvailableTimeChangeRequest"
        //设备可用时段调整
        const val DEVICE_PERIOD_TIME_MODIFY = "DeviceAvailableTimePeriodChangeRequest"
    }
}
