/*
 * A task that walks the cached device list and, for word card devices with a stored upgrade-report
 * entry, reports the serial and version through reportWordCard2Ab. A null list does nothing.
 */
package com.youdao.wisdom.common

import com.youdao.wisdom.InnerRAMRepository
import com.youdao.wisdom.ab.AbDataStore
import com.youdao.wisdom.ab.reportWordCard2Ab
import com.youdao.wisdom.bean.HardwareDevice
import com.youdao.wisdombase.base.Task

object ReportWordCardUpdate  : Task {
    override fun run() {
        InnerRAMRepository.getDeviceInfoList()
            ?.forEach {
                if (HardwareDevice.WORDCARD.productName == it.deviceProduct) {
                    // The return exits run itself, not just this iteration, so a word card with no
                    // stored entry also skips every later device in the list.
                    AbDataStore.getNeedUpgradeReport(it.deviceSn) ?: return
                    reportWordCard2Ab(it.deviceSn, it.deviceVersion)
                }
            }
    }
}
