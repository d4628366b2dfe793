package com.youdao.wisdom.ab.service.bean

/*
 * The JSON bodies and replies of the outside FOTA service (AbOTAService). Times are in seconds;
 * each request is signed with an HMAC-MD5 of the device or product id and the time.
 */

/** Registers a device with the FOTA service; the reply gives its device id and secret. */
data class AbUserRegister(
    val mid: String,
    val oem: String,
    val models: String,
    val platform: String,
    val deviceType: String,
    val timestamp: Long,
    val sign: String,
    val sdkversion: String,
    val appversion: String,
    val version: String,
    val networkType: String
)

/** The reply to a registration. */
class AbUser {
    var status: Int = 0
    var msg: String? = null
    var data: Data = Data()

    class Data {
        val deviceId: String = ""
        val deviceSecret: String = ""
    }
}

/** Asks whether a newer firmware than [version] exists for the device. */
data class AbCheckVersionBean(
    val mid: String,
    val version: String,
    val networkType: String,
    val timestamp: Long,
    val sign: String
)

/** The reply to a version check: status 1000 with the version to download. */
class AbNewVersion {
    var status: Int = 0
    var msg: String? = null
    var data: Data = Data()

    class Data {
        var version: Version = Version()
    }

    class Version {
        var versionName: String? = null
        val deltaID: String? = null
        var deltaUrl: String = ""
        var fileSize: Long = 0
        var md5sum: String? = null
        var versionDesc: String? = null
    }
}

/** Reports that the device now runs the version of [deltaID]. */
data class AbUpgradeVersion(
    val mid: String,
    val deltaID: String,
    val timestamp: Long,
    val sign: String
)

/** Reports how long the download of [deltaID] took. */
data class AbDownloadVersion(
    val mid: String,
    val deltaID: String,
    val timestamp: Long,
    val sign: String,
    val downloadStart: Long,
    val downloadEnd: Long
)
