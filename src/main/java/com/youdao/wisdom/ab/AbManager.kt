/*
 * Drives an over-the-air upgrade protocol for one product. A device SN is registered once to get a
 * device ID and secret, which AbDataStore caches per SN. Later calls reuse those credentials to
 * check for a new version and to report download and upgrade results. Each request body carries a
 * Unix time in seconds and an HMAC-MD5 hex signature over IDs plus that time. Registration is
 * signed with the product secret and every later request with the device secret. checkVersion
 * registers first when no credentials are cached, and all returned Observables subscribe on the
 * RxJava IO scheduler.
 */
package com.youdao.wisdom.ab

import com.google.gson.Gson
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.ab.service.AbOTAService
import com.youdao.wisdom.ab.service.bean.AbCheckVersionBean
import com.youdao.wisdom.ab.service.bean.AbDownloadVersion
import com.youdao.wisdom.ab.service.bean.AbNewVersion
import com.youdao.wisdom.ab.service.bean.AbUpgradeVersion
import com.youdao.wisdom.ab.service.bean.AbUser
import com.youdao.wisdom.ab.service.bean.AbUserRegister
import com.youdao.wisdom.services.ServiceHelper
import com.youdao.wisdombase.base.HmacMD5Util
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Keeps no per-device state itself; every AbDataStore lookup and write is keyed by the SN alone,
 * not by the product.
 */
class AbManager(private val abProduct: AbProduct) {

    /**
     * 检测新版本
     * 检测到无新版本，使用缓存数据 checkResult.data.version 为null，自行做判空处理
     *
     * @param sn     设备SN
     * @param currVersion  设备当前系统软件版本
     * @param targetVersion 想要升到的目标版本，为空表示最新版本
     * @return
     */
    fun checkVersionWithCache(
        sn: String,
        currVersion: String,
        targetVersion: String? = null
    ): Observable<AbNewVersion> {

        return Observable.create { emitter ->
            checkVersion(sn, currVersion).subscribe({
                // The cached version replaces a 1010 result only when no target is given or the
                // cached versionName equals the target. For example, with target "V1.2" and cached
                // "V1.1", control falls through and the server's own 1010 result is emitted.
                if (it.status == 1010) { //status 1010, 表示无新版本, 使用缓存数据
                    val versionData =
                        AbDataStore.getVersionData(sn)
                    if (versionData != null) {
                        if (targetVersion == null) {
                            emitter.onNext(createAbNewVersionFromCache(versionData))
                            emitter.onComplete()
                            return@subscribe
                        }
                        if (versionData.versionName == targetVersion) {
                            emitter.onNext(
                                createAbNewVersionFromCache(versionData)
                            )
                            emitter.onComplete()
                            return@subscribe
                        }
                    }
                }
                emitter.onNext(it)
                emitter.onComplete()
            }, {
                emitter.onError(it)
            })
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Wraps a cached version as a status-1000 success so that callers can handle cache hits the
     * same way as fresh server results.
     */
    private fun createAbNewVersionFromCache(version: AbNewVersion.Version): AbNewVersion {
        val abNewVersion = AbNewVersion()
        abNewVersion.status = 1000 //设置为成功的返回
        abNewVersion.msg = "artificial result created from cache"
        abNewVersion.data.version = version
        return abNewVersion
    }

    /**
     * 检测新版本
     * 检测到无新版本，使用缓存数据 checkResult.data.version 为null，自行做判空处理
     *
     * @param sn     设备SN
     * @param currVersion  设备当前系统软件版本
     * @return
     */
    fun checkVersion(sn: String, currVersion: String): Observable<AbNewVersion> {
        // Without cached credentials the device registers first and the check runs with the
        // returned data; with cached credentials the signed check is sent at once.
        val userData = AbDataStore.getUserData(sn)
        if (userData == null) {
            return Observable.create { emitter ->
                //确保设备已经注册过
                register(sn, currVersion).subscribe({ abUser ->
                    //缓存deviceId
                    AbDataStore.putUserData(sn, abUser.data)
                    checkVersionInternal(sn, currVersion, abUser.data).subscribe({ checkResult ->
                        emitter.onNext(checkResult)
                    }, { e ->
                        emitter.onError(e)
                    })

                }, { throwable ->
                    emitter.onError(throwable)
                })
            }.subscribeOn(Schedulers.io())
        } else {
            return checkVersionInternal(sn, currVersion, userData)
        }

    }

    private fun checkVersionInternal(
        sn: String,
        currVersion: String,
        abUserData: AbUser.Data
    ): Observable<AbNewVersion> {
        // The timestamp is Unix seconds, and this one reading is both signed and sent in the body,
        // so the two values always match.
        val localCurrentTimeLong = System.currentTimeMillis() / 1000L
        // The signed string is deviceId, productID and seconds joined with no separator, keyed by
        // the device secret. For example, "d1", "p9" and 1234 sign "d1p91234".
        val checkVersionArg = hmacMd5(
            abUserData.deviceId + abProduct.productID
                    + localCurrentTimeLong, abUserData.deviceSecret
        )
        val checkVersionBody = AbCheckVersionBean(
            sn, currVersion, "no",
            localCurrentTimeLong, checkVersionArg
        )
        // productID and deviceId go with the request alongside the JSON body, which Gson
        // serialises from the bean.
        return ProviderFactory.getNetServiceProvider()
            .get(AbOTAService::class.java)
            .checkVersion(
                abProduct.productID,
                abUserData.deviceId,
                RequestBody.create(ServiceHelper.applicationJsonMediaType, Gson().toJson(checkVersionBody))
            ).subscribeOn(Schedulers.io())
    }

    /**
     * 设备注册
     *
     * @param sn
     * @param deviceVersion  设备当前系统版本号
     * @return
     */
    fun register(sn: String, deviceVersion: String): Observable<AbUser> {
        val localCurrentTimeLong = System.currentTimeMillis() / 1000L
        // Signed with the product secret because no device secret exists before registration; the
        // signed string is sn + productID + seconds.
        val registerBody = AbUserRegister(
            sn,
            abProduct.oem,
            abProduct.models,
            abProduct.platform,
            abProduct.deviceType,
            localCurrentTimeLong,
            hmacMd5(
                sn + abProduct.productID + localCurrentTimeLong,
                abProduct.productSecret
            ),
            abProduct.sdkversion,
            AppContext.agent().version(),
            deviceVersion,
            "no"
        )

        // The map step caches the returned user data under the SN before subscribers see it, so
        // later checks and reports can skip registration.
        return ProviderFactory.getNetServiceProvider()
            .get(AbOTAService::class.java)
            .registerUser(
                abProduct.productID,
                RequestBody.create(ServiceHelper.applicationJsonMediaType, Gson().toJson(registerBody))
            )
            .map {
                //缓存deviceId
                AbDataStore.putUserData(sn, it.data)
                return@map it
            }.subscribeOn(Schedulers.io())
    }

    /**
     * 上报升级结果, 如果接口返回success，本地可清除缓存了
     * 升级结果表示设备当前所在的系统版本, 版本号对比正确才代表升级正常。
     *
     * 运行时, 请先调用 checkVersion判断有否最新版
     * @param sn sn
     * @param currVersion 当前的系统版本
     * @param upgradeDeltaID checkVersion时拿到的upgradeDeltaID
     */
    fun reportUpgradeResult(
        sn: String,
        currVersion: String,
        upgradeDeltaID: String? = null
    ): Observable<Response<ResponseBody>> {
        // An explicit delta ID is used first, then the one stored with this SN's cached version
        // data. With neither, the Observable fails with IllegalArgumentException.
        var deltaID = upgradeDeltaID
        if (deltaID == null) {
            val versionData = AbDataStore.getVersionData(sn)
            if (versionData == null || versionData.deltaID == null) {
                //nothing to do
                return Observable.create<Response<ResponseBody>> { emitter ->
                    emitter.onError(
                        IllegalArgumentException("deltaID is null")
                    )
                }.subscribeOn(Schedulers.io())
            } else {
                deltaID = versionData.deltaID
            }
        }
        val userData = AbDataStore.getUserData(sn)
        // A missing device ID or secret leads to re-registration before the report; with both
        // cached, the report is sent directly.
        return if (userData == null || userData.deviceId == null) {
            reportUpgradeResultInternal(sn, deltaID, currVersion)
        } else if (userData.deviceSecret == null) {
            reportUpgradeResultInternal(sn, deltaID, currVersion)
        } else {
            reportUpgradeResultOnly(sn, deltaID, userData.deviceId, userData.deviceSecret)
        }
    }

    private fun reportUpgradeResultInternal(
        sn: String,
        deltaID: String,
        currVersion: String
    ): Observable<Response<ResponseBody>> {
        return Observable.create<Response<ResponseBody>> { emitter ->
            register(
                sn,
                currVersion
            ).subscribe({
                // Credentials are read back from AbDataStore, not from the register response, so
                // this depends on register having cached them.
                val userData = AbDataStore.getUserData(sn)
                if (userData == null || userData.deviceId == null) {
                    //nothing to do
                    emitter.onError(
                        IllegalArgumentException("abUserData deviceId is null")
                    )
                    return@subscribe
                }
                if (userData.deviceSecret == null) {
                    //nothing to do
                    emitter.onError(
                        IllegalArgumentException("abUserData deviceSecret is null")
                    )
                    return@subscribe
                }
                reportUpgradeResultOnly(
                    sn,
                    deltaID,
                    userData.deviceId,
                    userData.deviceSecret
                ).subscribe({
                    emitter.onNext(it)
                }, {
                    emitter.onError(it)
                })
            }, {
                emitter.onError(it)
            })
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 上报升级已完成, 如果接口返回success, 本地可删除缓存的升级数据
     */
    fun reportUpgradeResultOnly(
        sn: String,
        deltaID: String,
        deviceId: String,
        deviceSecret: String
    ): Observable<Response<ResponseBody>> {
        // Upgrade reports are signed the same way as version checks: deviceId + productID +
        // seconds, keyed by the device secret.
        val localCurrentTimeLong = System.currentTimeMillis() / 1000L
        val upgradeResultBody = AbUpgradeVersion(
            sn,
            deltaID,
            localCurrentTimeLong,
            hmacMd5(
                deviceId + abProduct.productID + localCurrentTimeLong,
                deviceSecret
            )
        )
        return ProviderFactory.getNetServiceProvider().get(AbOTAService::class.java)
            .reportUpgradeResult(
                abProduct.productID,
                deviceId,
                RequestBody.create(ServiceHelper.applicationJsonMediaType, Gson().toJson(upgradeResultBody))
            ).subscribeOn(Schedulers.io())
    }


    /**
     * 上报下载结果, 如果接口返回success, 本地可删除缓存的升级数据
     */
    fun reportDownloadResult(
        sn: String,
        deltaID: String,
        deviceId: String,
        deviceSecret: String,
        downStartTime: Long,
        downEndTime: Long
    ): Observable<Response<ResponseBody>> {
        // Download start and end times are sent divided by 1000 with truncation, so 5500 becomes
        // 5, in step with the seconds timestamp.
        val localCurrentTimeLong = System.currentTimeMillis() / 1000L
        val upgradeResultBody = AbDownloadVersion(
            sn,
            deltaID,
            localCurrentTimeLong,
            hmacMd5(
                deviceId + abProduct.productID + localCurrentTimeLong,
                deviceSecret
            ),
            downStartTime / 1000L,
            downEndTime / 1000L
        )
        return ProviderFactory.getNetServiceProvider().get(AbOTAService::class.java)
            .reportDownResult(
                abProduct.productID,
                deviceId,
                RequestBody.create(ServiceHelper.applicationJsonMediaType, Gson().toJson(upgradeResultBody))
            ).subscribeOn(Schedulers.io())
    }

    /**
     * Encodes both strings as UTF-8 bytes, computes the HMAC-MD5 of the content with the key, and
     * returns the digest as a hex string through HmacMD5Util.
     */
    private fun hmacMd5(content: String, key: String): String {
        return HmacMD5Util.byteArrayToHexString(
            HmacMD5Util.encode(
                content.toByteArray(), key.toByteArray()
            )
        )
    }
}
