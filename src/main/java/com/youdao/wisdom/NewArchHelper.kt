/*
 * onCreate stores the application and then starts, in order, logging, the base layer, the business
 * layer, the routes, messaging, speech recognition, text-to-speech, the web share handler and the
 * pen's BLE layer, and finally each module application followed by its messenger.
 * initAfterPrivacyAgree needs the application onCreate stored and the consent flag that
 * isPrivacyAgreed reads; it does nothing until both hold and runs its body once. WisdomExtension
 * serves the base layer and tracks activities through lifecycle callbacks.
 */
package com.youdao.wisdom

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.umeng.commonsdk.UMConfigure
import com.youdao.baseapp.log.YLog
import com.youdao.api.baseapp.IAgent
import com.youdao.api.baseapp.extension.IPointsReporter
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.BaseAppApplication
import com.youdao.baseapp.BaseModuleApplication
import com.youdao.baseapp.MessengerFactory
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.exam.ExamApplication
import com.youdao.oralloginsdk.AccountApplication
import com.youdao.oralsdk.OralSdkApplication
import com.youdao.scan.ScanApplication
import com.youdao.wordcard.WordCardApplication
import com.youdao.wisdom.component.WisdomAccountMessenger
import com.youdao.wisdom.component.WisdomExamMessenger
import com.youdao.wisdom.component.WisdomOralMessenger
import com.youdao.wisdom.component.WisdomScanMessenger
import com.youdao.baseapp.SimpleExtension
import com.youdao.cloud.drive.api.ICloudDriveListener
import com.youdao.hardward.speechRecognition.AsrConfig
import com.youdao.hardward.speechRecognition.AsrManager
import com.youdao.luna.speaker.Pronouncer
import com.youdao.luna.speaker.youdao.YouDaoTTSConfig
import com.youdao.luna.speaker.youdao.YouDaoTTSHelper
import com.youdao.im.nim.YoudaoIMManager
import com.youdao.luna.basewebapp.ydk.WebAppYDKHandler
import com.youdao.push.base.env.PushManager
import com.youdao.luna.businessbase.application.BusinessApp
import com.youdao.wisdom.component.LogHelper
import com.youdao.wisdom.component.WisdomAgent
import com.youdao.wisdom.component.WisdomStats
import com.youdao.wisdom.component.WisdomUser
import com.youdao.wisdom.deeplink.DeepLinkWisdom
import com.youdao.wisdom.helper.WisdomPointsReporter
import com.youdao.wisdom.push.LunaPush
import com.youdao.wisdom.router.WisdomRoutes
import com.youdao.wisdom.ydk.YDKCommonShareImp
import com.youdao.wisdom.ydpen.ble.YDBleApplication
import com.youdao.wisdombase.base.Preference
import java.lang.ref.WeakReference

/**
 * Sets up what no module starts by itself: the base layer with the app's agent, user, stats and
 * extension, the business layer (network, ARouter, downloads), the router providers, the module
 * applications and their messengers. What collects personal data (push, the log tracker, the
 * statistics SDK) waits for the first-run consent: [initAfterPrivacyAgree].
 */
object NewArchHelper {

    /**
     * Set by onCreate; until then initAfterPrivacyAgree returns without doing anything.
     */
    private var application: Application? = null
    /**
     * Keeps the consent-time setup from running twice.
     */
    private var afterAgreeDone = false

    @JvmStatic
    fun onCreate(app: Application) {
        application = app
        YLog.initialize(null)
        BaseModuleApplication.init(app)
        // One object is both the lifecycle callback and the base layer's extension, so the
        // activity it tracks is the one getCurrActivity reports.
        app.registerActivityLifecycleCallbacks(WisdomExtension)
        BaseAppApplication.getInstance(app).onCreate(
            BaseAppApplication.BaseSettings.Builder()
                .agent(WisdomAgent)
                .user(WisdomUser)
                .stats(WisdomStats)
                .extension(WisdomExtension)
                .build()
        )
        BusinessApp().onCreate(app)
        WisdomRoutes.register()
        YoudaoIMManager.config(app)
        AsrManager.init(app, AsrConfig())
        // The text-to-speech helper gets its config before its service is added to the shared
        // pronouncer.
        Pronouncer.getInstance(app).add(YouDaoTTSHelper.newInstance().init(app)
            .apply { setConfig(YouDaoTTSConfig.Builder().build()) }.ttsService)
        WebAppYDKHandler.setShareInterface(YDKCommonShareImp())
        YDBleApplication.getInstance(app)
        val messengers = MessengerFactory.getInstance()
        // Each module application runs onCreate and is then registered in MessengerFactory with
        // the app's messenger for it.
        AccountApplication.getInstance(app).onCreate()
        messengers.register(AccountApplication.getInstance(app), WisdomAccountMessenger)
        OralSdkApplication.getInstance(app).onCreate()
        messengers.register(OralSdkApplication.getInstance(app), WisdomOralMessenger.getInstance())
        ExamApplication.getInstance(app).onCreate()
        messengers.register(ExamApplication.getInstance(app), WisdomExamMessenger)
        ScanApplication.getInstance(app).onCreate()
        messengers.register(ScanApplication.getInstance(app), WisdomScanMessenger)
        WordCardApplication.getInstance(app).onCreate()
        CloudDriveBridge.init(WisdomCloudDriveListener)
    }

    /** True once the user has agreed to the terms on the first start (SplashActivity). */
    @JvmStatic
    fun isPrivacyAgreed(): Boolean =
        !Preference.defaultMMKV().getBoolean("showed_user_disclaim", true)

    /** Runs once, and only after the consent: push, the log tracker and the statistics SDK. */
    @JvmStatic
    fun initAfterPrivacyAgree() {
        val app = application ?: return
        // Returns without setting the flag when consent is missing, so a call after the user
        // agrees still runs the setup.
        if (afterAgreeDone || !isPrivacyAgreed()) {
            return
        }
        // Set before the SDK calls, so a call made while they run, or after one of them throws,
        // does not start them again.
        afterAgreeDone = true
        // The statistics SDK receives the agent's vendor as its channel.
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", AppContext.agent().vendor(), UMConfigure.DEVICE_TYPE_PHONE, "")
        // The returned instance is discarded; only the call matters here.
        LogHelper.getInstance()
        PushManager.init(app, "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY")
        LunaPush.init(app)
    }

    /** The base layer's extension: current activity, background state, points, deep links. */
    private object WisdomExtension : SimpleExtension(), Application.ActivityLifecycleCallbacks {
        /**
         * Weak, so a finished activity held here can still be garbage collected.
         */
        private var current: WeakReference<Activity>? = null
        /**
         * Activities started but not yet stopped. Moving from A to B runs B's onStart before A's
         * onStop, so the count goes 1, 2, 1 and the app never reads as in the background during
         * the switch.
         */
        private var started = 0

        override fun getPointsReporter(): IPointsReporter = WisdomPointsReporter

        override fun isAppBackground(): Boolean = started <= 0

        override fun getCurrActivity(): Activity? = current?.get()

        /**
         * Falls back to the application context when no activity is tracked.
         */
        override fun getActivityContext(): Context = current?.get() ?: AppContext.context()

        override fun dispatch(context: Context, intent: Intent): Boolean = DeepLinkWisdom.dispatch(context, intent)

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Set on create as well as on resume, so the newest activity is known before it
            // resumes.
            current = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            started++
        }

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            started--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Cleared only when the destroyed activity is the tracked one; destroying any other
            // activity leaves it in place.
            if (current?.get() === activity) {
                current = null
            }
        }
    }

    /** What the cloud drive module asks of the app: the user, the device and the statistics. */
    private object WisdomCloudDriveListener : ICloudDriveListener {
        /**
         * getUserId and getLoginId both return the user id, with null turned into an empty string.
         */
        override fun getUserId(): String = AppContext.user().userId ?: ""

        override fun getLoginId(): String = AppContext.user().userId ?: ""

        override fun getDeviceId(): String = AppContext.agent().mid()

        override fun getActivityContext(): Context = AppContext.extension().activityContext

        override fun getEnvAgent(): IAgent = AppContext.agent()

        override fun doActionEvent(actionValue: String, vararg extraParams: String) {
            // The spread copies the extras into a new array for the statistics call.
            AppContext.doActionStatistics(arrayOf(*extraParams), actionValue)
        }

        override fun doShowEvent(showValue: String, vararg extraParams: String) {
            AppContext.doShowStatistics(arrayOf(*extraParams), showValue)
        }
    }
}
