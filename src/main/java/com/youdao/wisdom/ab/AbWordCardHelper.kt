package com.youdao.wisdom.ab

import com.youdao.log.YdLog
import com.youdao.wisdom.bean.HardwareDevice

/*
 * The word cards' side of the FOTA service: a card is registered when it is bound, the download of
 * a new firmware is reported and remembered, and once the card reports running that firmware the
 * upgrade is reported and forgotten.
 */

private const val TAG = "AbWordCardHelper"

private fun productOf(sn: String): AbProduct =
    if (HardwareDevice.WORDCARD.isWordCardPlus(sn)) AbProduct.YD_WORD_CARD_PLUS else AbProduct.YD_WORD_CARD_1

private fun register(product: AbProduct, sn: String, version: String) {
    if (AbDataStore.getUserData(sn) != null) {
        return
    }
    product.abManager.register(sn, version).subscribe({
        YdLog.d(TAG, "register $sn: ${it.status}")
    }, {
        YdLog.d(TAG, "register $sn failed: ${it.message}")
    })
}

fun registerWordCard(sn: String, version: String) = register(AbProduct.YD_WORD_CARD_1, sn, version)

fun registerWordCardPlus(sn: String, version: String) = register(AbProduct.YD_WORD_CARD_PLUS, sn, version)

/** Reports a finished download and remembers that its upgrade is still to be reported. */
fun reportWordCardDownload(
    sn: String,
    deltaID: String?,
    deviceId: String?,
    deviceSecret: String?,
    downStartTime: Long,
    downEndTime: Long
) {
    if (deltaID == null || deviceId == null || deviceSecret == null) {
        return
    }
    AbDataStore.getVersionData(sn)?.let {
        if (it.deltaID == deltaID) {
            AbDataStore.putNeedUpgradeReport(sn, it)
        }
    }
    productOf(sn).abManager.reportDownloadResult(sn, deltaID, deviceId, deviceSecret, downStartTime, downEndTime)
        .subscribe({
            YdLog.d(TAG, "download report $sn: ${it.code()}")
        }, {
            YdLog.d(TAG, "download report $sn failed: ${it.message}")
        })
}

/** The card runs [version]: if that is the firmware waiting to be reported, report the upgrade. */
fun reportWordCard2Ab(sn: String, version: String) {
    val pending = AbDataStore.getNeedUpgradeReport(sn) ?: return
    if (pending.versionName != version) {
        return
    }
    productOf(sn).abManager.reportUpgradeResult(sn, version, pending.deltaID).subscribe({
        if (it.isSuccessful) {
            AbDataStore.deleteNeedUpgradeReport(sn)
        }
    }, {
        YdLog.d(TAG, "upgrade report $sn failed: ${it.message}")
    })
}
