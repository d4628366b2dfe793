/*
 * Routes points-reward deep links to in-app screens. dispatch accepts only links whose scheme
 * starts with yddict or ydwisdom and whose host is youdao.com, then hands the path to
 * dispatchInternal, which matches it exactly. Most device paths look up a bound device by the
 * pointsSn query parameter in InnerRAMRepository's device list and build a target Intent. That
 * Intent is then passed through a chain of PointsReportHelper calls that carry the link's points
 * parameters before it is launched. The Boolean result tells the caller whether the link was
 * taken, and false lets other dispatchers try it.
 */
package com.youdao.wisdom.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.youdao.baseapp.AppContext
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.luna.router.provider.ModuleAlaHomeworkRouter
import com.youdao.luna.router.provider.ModuleAlaIMRouter
import com.youdao.luna.router.provider.ModuleAlaScheduleRouter
import com.youdao.luna.router.provider.ModulePandaControlRouter
import com.youdao.luna.router.provider.ModulePandaHomeworkRouter
import com.youdao.wisdom.AuthorityManagementActivity
import com.youdao.wisdom.CopyBookActivity
import com.youdao.wisdom.InnerRAMRepository
import com.youdao.wisdom.MainActivity
import com.youdao.wisdom.QueryTransHistoryActivity
import com.youdao.wisdom.Settings
import com.youdao.wisdom.WordBookActivity
import com.youdao.wisdom.component.WisdomExamMessenger
import com.youdao.wisdom.component.WisdomOralMessenger
import com.youdao.wisdom.component.WisdomScanMessenger
import com.youdao.wisdom.deeplink.taskinvoker.ChangeProfileTask
import com.youdao.wisdom.helper.PageSwitchHelper
import com.youdao.wisdom.helper.PointsReportConfig
import com.youdao.wisdom.helper.PointsReportHelper
import com.youdao.wisdom.services.bean.DeviceListResult
import com.youdao.wisdombase.base.Preference

/**
 * Holds no state of its own; each call reads only the incoming Intent, the device list from
 * InnerRAMRepository and a few app-wide settings.
 */
object DeepLinkPointsTask : IDispatchUri {
    override fun dispatch(
        context: Context?,
        intent: Intent?
    ): Boolean {
        // A null intent or null data skips every branch and ends at return false. The scheme test
        // uses startsWith and compares with == true, so "ydwisdomx" also passes while a null
        // scheme fails.
        intent?.data?.let { uri ->
            if (uri.scheme?.startsWith("yddict") == true || uri.scheme?.startsWith("ydwisdom") ==
                true
            ) {
                // The host must equal youdao.com exactly, so a link such as m.youdao.com is not
                // handled here.
                if (("youdao.com" == uri.host)) {
                    // A null path falls through to false. When the caller passes no context, the
                    // activity context from AppContext is used instead, so dispatchInternal always
                    // gets a non-null Context.
                    uri.path?.let {
                        // From this point dispatch returns whatever dispatchInternal decides,
                        // including false for unknown paths.
                        return dispatchInternal(
                            it, intent, uri,
                            context ?: AppContext.extension().activityContext
                        )
                    }
                }
            }
        }
        // Reached for a wrong scheme or host, or for a missing intent, data or path.
        return false
    }

    /**
     * Paths keep their leading slash and must match case-sensitively. Unless noted otherwise, a
     * device branch returns false when getDeviceInfoByPointsSn finds no device and launches
     * nothing.
     */
    private fun dispatchInternal(
        path: String,
        intent: Intent?,
        uri: Uri,
        context: Context
    ): Boolean {
        return when (path) {
            "/changeHeadImage", "/changeNickname", "/changeEnglishBookVersion",
            "/changeLearnStage" -> {
                // The whole URI goes to ChangeProfileTask and no device lookup is done, so these
                // four paths always report true.
                ChangeProfileTask.request(uri)
                true
            }

            "/pandaxueqingbaogao" -> {
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    MainActivity.getIntent(
                                        context, 0, hid
                                    ), "pandaxueqingbaogao"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                    // True is returned only after goActivity has been called. A missing device
                    // makes the elvis branch yield false.
                    true
                } ?: false
            }

            "/apollouselearningreport" -> {
                // This branch uses the same chain as pandaxueqingbaogao and differs only in the
                // key.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    MainActivity.getIntent(
                                        context, 0, deviceDatum.hid
                                    ), "apollouselearningreport"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                    true
                } ?: let { false }
            }

            "/pandahomework" -> {
                // Here the helper order is from, then pointsKeys, then pointsReportFrom. The
                // target comes from the ARouter route "/pandahomework/basic". The cast uses as, so
                // a navigation result of null or of another type throws instead of returning
                // false.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    val intent1 = PointsReportHelper.pointsReportFrom(
                        PointsReportHelper.pointsKeys(
                            PointsReportHelper.from(
                                (ARouter.getInstance().build("/pandahomework/basic")
                                    .navigation() as ModulePandaHomeworkRouter).getOpenHomeworkPageIntent(
                                    context,
                                    deviceDatum.yid
                                ),
                                uri
                            ), "pandahomework"
                        ), uri
                    )
                    // The Intent is launched through goActivity with the context given to
                    // dispatchInternal.
                    PointsReportHelper.goActivity(intent1, context)
                    true
                } ?: let { false }
            }

            "/dictpenaddwordbook" -> {
                // This branch skips the helper chain. The word-book history Intent is started with
                // only the pointsFrom query value, which is null when the link lacks it.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    val intent1 = QueryTransHistoryActivity.getIntent(
                        context, deviceDatum.hid,
                        deviceDatum.yid, deviceDatum.urls.wordbook
                    )
                    PointsReportHelper.goActivityWithPointsFrom(
                        context, intent1,
                        uri.getQueryParameter("pointsFrom")
                    )
                    true
                } ?: let { false }
            }

            "/dictpenusecontrol" -> {
                // Only pointsKeys and from are applied here, with no pointsReportFrom step. The
                // authority page receives the device hid and an empty string.
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.from(
                            PointsReportHelper.pointsKeys(
                                AuthorityManagementActivity.getIntent(
                                    context, hid,
                                    ""
                                ), "dictpenusecontrol"
                            ), uri
                        ),
                        context
                    )
                    true
                } ?: false
            }

            "/dictpenuseyunting" -> {
                // The result is true whether or not a device was found. With no device, nothing is
                // launched.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    goCloudDriveWithPoints(uri, deviceDatum)
                }
                true
            }

            "/apollousecontrol" -> {
                // This opens the same authority page as dictpenusecontrol but adds the
                // pointsReportFrom step.
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    AuthorityManagementActivity.getIntent(
                                        context,
                                        hid, ""
                                    ), "apollousecontrol"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                    true
                } ?: let {
                    false
                }
            }

            "" -> {
                // An empty path is answered false explicitly, the same result as the else branch.
                false
            }

            "/dictpenusemusic" -> {
                // Like dictpenuseyunting, this reports true even when no device matches pointsSn.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    MainActivity.getIntent(
                                        context,
                                        0,
                                        deviceDatum.hid
                                    ), "dictpenusemusic"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                }
                // The value is returned regardless of the lookup above.
                true
            }

            "/dictpenusewordbook" -> {
                // The WordBookActivity Intent is built from AppContext's activity context instead
                // of the context parameter. It uses the device yid and urls.wordbook, while
                // goActivity still receives the parameter.
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    WordBookActivity.getIntent(
                                        AppContext.extension().activityContext, yid, urls.wordbook
                                    ), "dictpenusewordbook"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                    true
                } ?: false
            }

            "/apollousemusic" -> {
                // This uses the same chain as dictpenusemusic, but here a missing device yields
                // false.
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    MainActivity.getIntent(
                                        context,
                                        0,
                                        hid
                                    ), "apollousemusic"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                    true
                } ?: false
            }

            "/apollouseyunting" -> {
                // goCloudDriveWithPoints returns Unit, so true is written after it explicitly.
                // Unlike dictpenuseyunting, this path reports false without a device.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    goCloudDriveWithPoints(uri, deviceDatum)
                    true
                } ?: false
            }

            "/shijuandaochu" -> {
                // There is no device lookup, and the exam center is opened from AppContext's
                // activity context, not the context parameter.
                PageSwitchHelper.goExamCenter(AppContext.extension().activityContext)
                true
            }

            "/shijuancachu" -> {
                WisdomExamMessenger.goExamCameraActivity(AppContext.extension().activityContext)
                true
            }

            "/aladdintonghua", "/pandashipinfudao" -> {
                // Both paths share this branch. path.substring(1) drops the slash, so the key
                // becomes "aladdintonghua" or "pandashipinfudao". The call-record Intent receives
                // yid, deviceYidNickname, null and deviceProduct in that order.
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.pointsKeys(
                                PointsReportHelper.from(
                                    (ARouter.getInstance().build("/alaim/basic").navigation() as
                                            ModuleAlaIMRouter).getCallRecordPageIntent(
                                        context, yid, deviceYidNickname, null, deviceProduct
                                    ), uri
                                ), path.substring(1)
                            ), uri
                        ), context
                    )
                    true
                } ?: false
            }

            "/aladdinliuyan" -> {
                // openChatIntent takes deviceProduct before the null argument, in the reverse
                // order of getCallRecordPageIntent above.
                uri.getDeviceInfoByPointsSn()?.run {
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.pointsKeys(
                                PointsReportHelper.from(
                                    (ARouter.getInstance().build("/alaim/basic").navigation() as
                                            ModuleAlaIMRouter).openChatIntent(
                                        context, yid, deviceYidNickname, deviceProduct, null
                                    ), uri
                                ), "aladdinliuyan"
                            ), uri
                        ), context
                    )
                    true
                } ?: false
            }

            "/aladdinzuoyeguanli", "/pandazuoyepigai" -> {
                // The key is again taken from the path without its slash. The homework list Intent
                // gets the device yid and null.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.pointsKeys(
                                PointsReportHelper.from(
                                    (ARouter.getInstance().build("/alahomework/basic")
                                        .navigation() as ModuleAlaHomeworkRouter).openHomeworkListPageIntent(
                                        context,
                                        deviceDatum.yid,
                                        null
                                    ), uri
                                ), path.substring(1)
                            ), uri
                        ), context
                    )
                    true
                } ?: let { false }
            }

            "/apollosharefollow" -> {
                // This uses the same MainActivity chain as the report paths, keyed
                // "apollosharefollow".
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    MainActivity.getIntent(context, 0, deviceDatum.hid),
                                    "apollosharefollow"
                                ), uri
                            ), uri
                        ), context
                    )
                    true
                } ?: let { false }
            }

            "/aladdinxueqingbaogao" -> {
                // This builds the same MainActivity Intent with the device hid, keyed
                // "aladdinxueqingbaogao".
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    MainActivity.getIntent(
                                        context, 0, deviceDatum.hid
                                    ), "aladdinxueqingbaogao"
                                ), uri
                            ), uri
                        ),
                        context
                    )
                    true
                } ?: let { false }
            }

            "/aladdinxuexijihua" -> {
                // The schedule Intent comes from the ARouter route "/alaschedule/basic" and
                // receives the yid and null. It then passes through pointsKeys, from and
                // pointsReportFrom.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    (ARouter.getInstance().build("/alaschedule/basic").navigation() as
                                            ModuleAlaScheduleRouter).openScheduleIntent(
                                        context,
                                        deviceDatum.yid,
                                        null
                                    ), "aladdinxuexijihua"
                                ), uri
                            ), uri
                        ), context
                    )
                    true
                } ?: let { false }
            }

            "/zicidayin" -> {
                // The copy-book page is opened with the URL that Settings returns. No device is
                // needed.
                CopyBookActivity.startActivity(
                    AppContext.extension().activityContext, Settings.getCopyBookUrl()
                )
                true
            }

            "/fenxiangwenzhang" -> {
                // fenxiangwenzhang and liulanwenzhang both call goToMain with 2, so they lead to
                // the same place.
                MainActivity.goToMain(AppContext.extension().activityContext, 2)
                true
            }

            "/liulanwenzhang" -> {
                // This branch is identical to the one above.
                MainActivity.goToMain(AppContext.extension().activityContext, 2)
                true
            }

            "/zuowenpigai" -> {
                // The composition page is opened from AppContext's activity context.
                PageSwitchHelper.goCorrectCompositionActivity(AppContext.extension().activityContext)
                true
            }

            "/kousuanpigai" -> {
                // Unlike its neighbours, this branch starts from the context parameter, which
                // dispatch has already replaced with the app activity context when it was null.
                WisdomOralMessenger.getInstance().goToCameraExam(context)
                true
            }

            "/pandausecontrol" -> {
                // The control page also receives the string stored in the default MMKV under
                // "ques_resolution_control_url". That value is passed on as read, whatever it is.
                uri.getDeviceInfoByPointsSn()?.let { deviceDatum ->
                    PointsReportHelper.goActivity(
                        PointsReportHelper.pointsReportFrom(
                            PointsReportHelper.from(
                                PointsReportHelper.pointsKeys(
                                    (ARouter.getInstance().build("/pandacontrol/basic").navigation() as
                                            ModulePandaControlRouter).getOpenControlPageIntent(
                                        context,
                                        deviceDatum.hid,
                                        deviceDatum.yid,
                                        Preference.defaultMMKV().decodeString(
                                            "ques_resolution_control_url"
                                        )
                                    ), "pandausecontrol"
                                ), uri
                            ), uri
                        ), context
                    )
                    true
                } ?: let { false }
            }

            "/bindDevice" -> {
                // This opens the scanner without any device or points parameters.
                WisdomScanMessenger.openScan()
                true
            }

            else -> {
                // Any other path is left unhandled so the caller can try another dispatcher.
                false
            }
        }
    }

    // Finds the bound device whose serial number matches the "pointsSn" query parameter.
    private fun Uri.getDeviceInfoByPointsSn(): DeviceListResult.Datum? {
        // If pointsSn is absent the result is null. If the device list is null or nothing matches,
        // the result is also null. find returns the first match, so duplicate serial numbers
        // resolve to the earliest entry.
        getQueryParameter("pointsSn")?.let {
            return InnerRAMRepository.getDeviceInfoList()?.find { item -> item.deviceSn == it }
        }
        return null
    }

    /**
     * This builds a points-report URI and starts the cloud drive with it. The Boolean passed along
     * is true only when the device has a non-empty yunpanSubscribe URL, so a null device, null
     * urls or a null URL all give false.
     */
    private fun goCloudDriveWithPoints(
        uri: Uri,
        deviceDatum: DeviceListResult.Datum?
    ) {
        // Both pointsReportFrom and pointsKey must be present, otherwise nothing starts and the
        // callers cannot tell. For example, pointsReportFrom=r, pointsKey=k and no pointsFrom
        // gives PointsReportConfig("r", null, ["k"]).
        uri.getQueryParameter(
            "pointsReportFrom"
        )?.let { pointsReportFrom ->
            uri.getQueryParameter("pointsKey")?.let { key ->
                CloudDriveBridge.start(
                    PointsReportHelper.generateUri(
                        PointsReportConfig(
                            pointsReportFrom, uri.getQueryParameter(
                                "pointsFrom"
                            ), listOf(key)
                        )
                    ).toString(), (deviceDatum?.urls?.yunpanSubscribe ?: "").isNotEmpty()
                )
            }
        }
    }
}
