/*
 * Runs a screen where the user reads sentences aloud and gets scores, hosting a
 * PassionModelMainFragment and feeding it FRData taken from saved state or from the launch intent.
 * The companion's init block sets up YDFollowRead once, when the class is first loaded. It sends
 * playback to Pronouncer through one shared listener wrapper and sends statistics to StatsUtils.
 * Its bridge decides after each scored attempt whether to upload, comparing the new overall score
 * with the one kept in overallMap for that sentence index. The static startActivityForResult
 * overloads all end in the FRData overload, which launches only from an Activity and only if some
 * sentence contains a word character.
 */
package com.youdao.wisdom.followread

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.utils.StatsUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.utils.Utils
import com.youdao.commoninfo.Env
import com.youdao.dict.module.bridge.pronounce.IndividuationConfig
import com.youdao.dict.module.bridge.pronounce.Pronounce
import com.youdao.dict.module.bridge.pronounce.Stats
import com.youdao.dict.module.bridge.pronounce.VoicePlayListener
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.ext.runIfResumed
import com.youdao.fr.ui.fragment.PassionModelMainFragment
import com.youdao.fr.ui.model.FRData
import com.youdao.fr.ui.model.Sentence
import com.youdao.fr.ui.split_sentence.FRDataBuilder
import com.youdao.fr.ui.utils.FRVoiceFileBackup
import com.youdao.luna.speaker.Pronouncer
import com.youdao.oralloginsdk.utils.StatusBarUtil
import com.youdao.request.retrofit.Request
import com.youdao.wisdom.QueryResultActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.FollowReadQueryUrlCreator
import com.youdao.wisdom.bean.LearningBean
import com.youdao.wisdom.services.FollowReadService
import com.youdao.wisdom.services.bean.UploadFollowReadDataResult
import com.youdao.wisdom.view.BottomDialog
import com.youdao.wisdombase.base.Preference
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FollowReadActivity : AppCompatActivity() {

    /**
     * Looked up by id in onCreate, so the layout must contain a PassionModelMainFragment with that
     * id. The back key is offered to it before the activity handles it.
     */
    lateinit var passionModelMainFragment: PassionModelMainFragment

    /**
     * Stays null only when neither the saved state nor the intent holds it; onCreate then finishes
     * before binding anything.
     */
    var frData: FRData? = null

    /**
     * Supplies product, sn and date for every upload in uploadFollowResult. The launcher must
     * supply it, because the non-null cast in onCreate fails when the extra is missing.
     */
    lateinit var followRecordInfo: FollowRecordInfo

    /**
     * Sentence index to last stored overall score, read and overwritten by onFollowReadSuccess.
     * Its size bounds the accepted indices: with 3 entries, index 3 or higher skips the score
     * comparison and just shows the result dialog.
     */
    lateinit var overallMap: MutableMap<Int, Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_follow_read)

        // Saved state wins over the intent, so a recreated activity gets the values written in
        // onSaveInstanceState, including scores changed in overallMap since launch.
        frData = if (savedInstanceState != null) savedInstanceState.getParcelable(FR_DATA_KEY)
                else intent.getParcelableExtra(FR_DATA_KEY)

        followRecordInfo = if (savedInstanceState != null) savedInstanceState.getSerializable(FOLLOW_RECORD_INFO_KEY) as FollowRecordInfo
                else intent.getSerializableExtra(FOLLOW_RECORD_INFO_KEY) as FollowRecordInfo

        overallMap = if (savedInstanceState != null) savedInstanceState.getSerializable(FOLLOW_RECORD_OVERALL_MAP_KEY) as MutableMap<Int, Int>
                else intent.getSerializableExtra(FOLLOW_RECORD_OVERALL_MAP_KEY) as MutableMap<Int, Int>

        // The fragment is fetched before the null check, so this cast runs even when the activity
        // is about to finish.
        passionModelMainFragment = supportFragmentManager.findFragmentById(R.id.PassionModelMainFragment) as PassionModelMainFragment
        val localFRData = frData
        // Copying to a local val gives a stable non-null value that the lambda below can capture.
        if (localFRData == null) {
            finish()
            return
        }
        passionModelMainFragment.runIfResumed {
            it.bindData(frData = localFRData)
        }

    }

    /**
     * Writes the same three keys that onCreate reads first. The cast of overallMap relies on the
     * map object at runtime being Serializable.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val bundle = Bundle().apply {
            putParcelable(FR_DATA_KEY, frData)
            putSerializable(FOLLOW_RECORD_INFO_KEY, followRecordInfo)
            putSerializable(FOLLOW_RECORD_OVERALL_MAP_KEY, overallMap as Serializable)
        }
        outState.putAll(bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // The fragment returns true when it has consumed the back press; only a false return lets
        // the activity close normally.
        if (passionModelMainFragment.onBackPressed()) {
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Deletes the backed-up voice files on every finish. The zero transition removes the exit
     * animation, matching the fade_in used when the activity is launched.
     */
    override fun finish() {
        super.finish()
        FRVoiceFileBackup.deleteAllFile(FRVoiceFileBackup.FR_VOICE_FILE_BASE_DIR)
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Matches one or more letters, digits or underscores. For example "hello" and "123" match,
         * while a sentence made only of Chinese characters does not and is rejected at launch.
         */
        private val WORD_REGEX = "\\w+".toRegex()

        const val FR_DATA_KEY = "fr_data_key"

        const val FOLLOW_RECORD_INFO_KEY = "follow_record_info_key"
        const val FOLLOW_RECORD_OVERALL_MAP_KEY = "follow_record_overall_map_key"

        /**
         * Request code used when the bridge opens QueryResultActivity for a word lookup.
         */
        const val REQUEST_CODE_QUERY_RESULT = 1000

        init {
            YDFollowRead.init(
                    AppContext.application(),
                    // pronounce
                    object : Pronounce {

                        // One wrapper is shared by all three pronounce calls. Each call swaps in
                        // its own listener, so Pronouncer callbacks always reach the listener set
                        // by the most recent call.
                        private val voicePlayListenerImp = VoicePlayListenerImp()

                        override fun asyncPronounceByFile(filePath: String, voicePlayListener: VoicePlayListener, individuationConfig: IndividuationConfig?) {
                            voicePlayListenerImp.voicePlayListener = voicePlayListener
                            Pronouncer.getInstance(AppContext.application()).asyncPronounceFile(filePath, voicePlayListenerImp)
                        }

                        override fun asyncPronounceByUrl(url: String, voicePlayListener: VoicePlayListener, individuationConfig: IndividuationConfig?) {
                            voicePlayListenerImp.voicePlayListener = voicePlayListener
                            Pronouncer.getInstance(AppContext.application()).asyncPronounceUrl(url, voicePlayListenerImp)
                        }

                        override fun asyncPronounceWord(word: String, voicePlayListener: VoicePlayListener, individuationConfig: IndividuationConfig?) {
                            voicePlayListenerImp.voicePlayListener = voicePlayListener
                            // Single words are always played through the UK-word method; the
                            // individuation config is not used here or in the two methods above.
                            Pronouncer.getInstance(AppContext.application()).asyncPronounceUKWord(word, voicePlayListenerImp)
                        }

                        override fun stopPronouncePlayAudio() {
                            Pronouncer.getInstance(AppContext.application()).stop()
                            // After stop(), state 103 is sent through the same wrapper by hand, so
                            // it reaches the listener from the latest pronounce call.
                            voicePlayListenerImp.onStateChanged(103)
                        }

                        override fun pronounceShowToast(pronounceShowToast: Boolean) {

                        }

                    },
                    // stats
                    object : Stats {
                        // Appends the pair at the end. For example otherInfo ["a","b"] with action
                        // "x" is sent as ["a","b","action","x"].
                        override fun doAction(action: String, otherInfo: Array<out String>) {
                            super.doAction(action, otherInfo)
                            var mutableList = otherInfo.toMutableList()
                            mutableList.add("action")
                            mutableList.add(action)

                            StatsUtils.doStatistics(mutableList.toTypedArray())
                        }

                        // Same as doAction, but the appended pair is "show" followed by the value.
                        override fun doShow(show: String, otherInfo: Array<out String>) {
                            super.doShow(show, otherInfo)
                            var mutableList = otherInfo.toMutableList()
                            mutableList.add("show")
                            mutableList.add(show)

                            StatsUtils.doStatistics(mutableList.toTypedArray())
                        }
                    },
                    // bridge
                    object : YDFollowRead.Bridge {
                        override fun debug(): Boolean {
                            return false
                        }

                        override fun getFRWordFont(): Typeface? {
                            return null
                        }

                        override fun getPerfectFont(): Typeface? {
                            return null
                        }

                        override fun getPhoneticFont(): Typeface? {
                            return null
                        }

                        // The new score is written into overallMap before the comparison, so even
                        // a lower score replaces the stored one. For example: stored 60 and new
                        // 72.5 store 72, then show the dialog and upload; new 50 stores 50, then
                        // asks through BottomDialog.
                        override fun onFollowReadSuccess(activity: Activity,
                                                         followResult: Result,
                                                         index: Int,
                                                         showFRResultDialog: () -> Unit) {

                            // Any activity other than this one only gets the result dialog, with
                            // no score tracking and no upload.
                            val followReadActivity = activity as? FollowReadActivity

                            if (followReadActivity == null) {
                                showFRResultDialog.invoke()
                                return
                            }

                            // Checks the index against the map's size, not against its keys.
                            if (index > followReadActivity.overallMap.size - 1) {
                                showFRResultDialog.invoke()
                                return
                            }

                            val oldOverall = followReadActivity.overallMap.get(index)
                            followReadActivity.overallMap.put(index, followResult.overall.toInt())

                            // A missing entry counts as 0, so a first attempt at an index with no
                            // stored score goes straight to upload.
                            if (followResult.overall >= (oldOverall
                                            ?: 0)) {
                                showFRResultDialog.invoke()
                                uploadFollowResult(activity as FollowReadActivity, followResult)
                                return
                            }

                            // Both buttons show the result dialog. Only the right button also
                            // uploads; the left one keeps the lower score in overallMap without
                            // saving it to the server.
                            val bottomDialog = BottomDialog(activity, object : BottomDialog.DialogCallback {
                                override fun leftClick() {
                                    AppContext.stats().doStatistics(Utils.ofMap("action", "follow_function_page_low_point_popup_unsave_click"))
                                    showFRResultDialog.invoke()
                                }

                                override fun rightClick() {
                                    AppContext.stats().doStatistics(Utils.ofMap("action", "follow_function_page_low_point_popup_save_click"))
                                    showFRResultDialog.invoke()
                                    uploadFollowResult(activity as FollowReadActivity, followResult)
                                }
                            })

                            AppContext.stats().doStatistics(Utils.ofMap("show", "follow_function_page_low_point_popup_view"))
                            bottomDialog.show()
                        }

                        override fun setStatusBarTheme(activity: Activity, isDark: Boolean) {
                            // Non-AppCompat activities are ignored, and their status bar is left
                            // unchanged.
                            val activity = activity as? AppCompatActivity
                            activity?.let {
                                StatusBarUtil.setStatuBarMode(it, isDark)
                            }
                        }

                        override fun permissionRequestResult(activity: FragmentActivity, permissions: Array<out String>, onGrant: () -> Unit, onTempDeny: () -> Unit, onPermanentDeny: () -> Unit) {
                            // The granted check covers every permission; onGrant runs only when
                            // none is missing.
                            val allGrant = permissions.all { permission ->
                                ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                            }

                            if (allGrant) onGrant.invoke()
                            else {
                                // The first denied permission with no rationale to show opens the
                                // settings dialog, reports a permanent deny and returns. If none
                                // qualifies, it reports a temporary deny. Android also gives no
                                // rationale for a permission that has never been requested.
                                permissions.forEach { permission ->
                                    if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED
                                            && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                        // The dialog is shown and onPermanentDeny runs right away,
                                        // without waiting for either button; the negative button
                                        // does nothing beyond closing the dialog.
                                        AlertDialog.Builder(activity).
                                                setMessage(activity.resources.getString(R.string.open_audio_permission_setting)).
                                                setPositiveButton(activity.resources.getString(R.string.setting)) { _, _ ->
                                                    activity.openAppSetting()
                                                }.
                                                setNegativeButton(activity.resources.getString(R.string.cancel)) { _, _ ->
                                                }.
                                                create().
                                                show()
                                        onPermanentDeny.invoke()
                                        return
                                    }
                                }
                                onTempDeny.invoke()
                            }
                        }

                        override fun jumpMoreWordParaphrase(context: Context, word: String) {
                            // Does nothing unless the context is an Activity and MMKV holds a
                            // "user_curr_datum_yid" string. Either missing value means a silent
                            // return.
                            val activity = context as? Activity ?: return

                            val userCurrDatumYid = Preference.defaultMMKV().getString("user_curr_datum_yid", null) ?: return

                            val followReadQueryUrlCreator = FollowReadQueryUrlCreator(true, userCurrDatumYid)
                            val learningBean = LearningBean(word, listOf(word), QueryResultActivity.QUERY_RESULT_URL, followReadQueryUrlCreator)
                            // The bean is put in the pool before QueryResultActivity is started
                            // with it.
                            learningBean.putLearningBeanInPool()
                            QueryResultActivity.goQueryResultActivity4Result(
                                    activity,
                                    REQUEST_CODE_QUERY_RESULT,
                                    learningBean,
                                    "单词释义")
                        }

                        override fun supportJumpMoreWordParaphrase(): Boolean {

                            return true
                        }

                        override fun getWordBookTextView(context: Context): TextView? {
                            return null
                        }

                        // Empty, like getWordBookTextView returning null, so no word-book view is
                        // provided to the library.
                        override fun setWordBookTextViewData(word: String,
                                                             ecDictJsonString: String,
                                                             wordBookTextView: TextView,
                                                             showWordBook: () -> Unit,
                                                             hideWordBook: () -> Unit,
                                                             logFrom: String) {
                        }

                    })

            // The common info map comes from Env and no interceptors are added. The cast to
            // HashMap requires that commonInfoMap really is one.
            Request.tryInit(object : Request.Bridge {
                override fun getCommonInfo(): HashMap<String, String>? {
                    return Env.agent().commonInfoMap as HashMap<String, String>
                }

                override fun getInterceptorList(): MutableList<Interceptor> {
                    return mutableListOf()
                }
            }, false)
        }

        /**
         * Wraps a single speechUrl and sentence into FRData, passing 0 and false as the last two
         * builder arguments, with type "1" and source OTHER unless the caller overrides them.
         */
        @JvmStatic
        fun startActivityForResult(context: Context,
                                   speechUrl: String,
                                   sentence: String,
                                   type: String = "1",
                                   individuationConfig: IndividuationConfig? = null,
                                   @FRSource source: String = FRSource.OTHER,
                                   followRecordInfo: FollowRecordInfo,
                                   requestCode: Int,
                                   overallMap: Map<Int, Int>) {
            startActivityForResult(
                    context,
                    FRDataBuilder.buildSentenceFRData(
                            type,
                            individuationConfig,
                            source,
                            speechUrl,
                            sentence,
                            0,
                            false
                    ),
                    followRecordInfo,
                    requestCode,
                    overallMap)
        }

        /**
         * Every launch path ends here. A context that is not an Activity does nothing. Without any
         * sentence matching WORD_REGEX, only a toast is shown and nothing is launched.
         */
        @JvmStatic
        fun startActivityForResult(context: Context,
                                   frData: FRData,
                                   followRecordInfo: FollowRecordInfo,
                                   requestCode: Int,
                                   overallMap: Map<Int, Int>) {
            val hasWord = frData.frSentences.any {
                WORD_REGEX.containsMatchIn(it.speechContent)
            }

            if (hasWord) {
                val activity = context as? Activity
                activity?.let {
                    val intent = Intent(context, FollowReadActivity::class.java).apply {
                        putExtra(FR_DATA_KEY, frData)
                        putExtra(FOLLOW_RECORD_INFO_KEY, followRecordInfo)
                        // Stored under the same keys onCreate reads. The map must be Serializable
                        // at runtime for the cast to succeed.
                        putExtra(FOLLOW_RECORD_OVERALL_MAP_KEY, overallMap as Serializable)
                    }
                    it.startActivityForResult(intent, requestCode)
                    // The fade-in on entry pairs with the zero transition in finish().
                    it.overridePendingTransition(android.R.anim.fade_in, 0)
                }
            } else {
                ToastUtils.show(AppContext.application(), "仅英文支持跟读")
            }

        }

        /**
         * Builds multi-sentence FRData with type "1", opening at defaultShowIndex, and then goes
         * through the FRData overload, including its word check.
         */
        @JvmStatic
        fun startActivityForResult(context: Context,
                                   @FRSource source: String,
                                   defaultShowIndex: Int = 0,
                                   sentences: List<Sentence>,
                                   followRecordInfo: FollowRecordInfo,
                                   requestCode: Int,
                                   overallMap: Map<Int, Int>) {
            startActivityForResult(
                    context,
                    FRDataBuilder.buildSentenceFRData("1", source, defaultShowIndex, sentences),
                    followRecordInfo,
                    requestCode,
                    overallMap)
        }

        /**
         * Returns early when the result has no recorded voice file. Otherwise it sends the file
         * with the four scores and the record's product, sn and date. Scores are cut down to whole
         * numbers, so an overall of 87.9 is sent as 87.
         */
        private fun uploadFollowResult(activity: FollowReadActivity, followResult: Result) {
            val filePath = followResult.sourceVoiceFile ?: return

            val followReadService = ProviderFactory.getNetServiceProvider().get(FollowReadService::class.java)
            val requestFile = filePath.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The recording goes in the multipart part named "audio" and keeps the file's own
            // name.
            val filePart = MultipartBody.Part.createFormData("audio", filePath.name, requestFile)

            CommonErrorResult.wrapObservableCompat(followReadService.uploadFollowReadData(
                    product = activity.followRecordInfo.product,
                    sn = activity.followRecordInfo.sn,
                    text = followResult.refText,
                    file = filePart,
                    date = activity.followRecordInfo.date,
                    fluency = followResult.fluency.toInt(),
                    integrity = followResult.integrity.toInt(),
                    pronunciation = followResult.pronunciation.toInt(),
                    overall = followResult.overall.toInt()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result: UploadFollowReadDataResult ->
                                if (result.code == 0) {
                                    ToastUtils.show(AppContext.application(), activity.resources.getString(R.string.save_success))
                                } else {
                                    ToastUtils.show(AppContext.application(), activity.resources.getString(R.string.save_failure))
                                }
                            },
                            { e: Throwable? ->
                                ToastUtils.show(AppContext.application(), activity.resources.getString(R.string.save_failure))
                            })
        }

        // 定义需要使用枚举的注解
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.VALUE_PARAMETER)
        annotation class FRSource {
            /**
             * OTHER is the only declared value and is the default source for the single-sentence
             * overload. SOURCE retention means the annotation is not checked at runtime.
             */
            companion object {
                const val OTHER = "other"
            }
        }
    }

}

/**
 * Opens this app's details page in system settings. A context that is not an Activity gets
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from outside an
 * activity.
 */
fun Context.openAppSetting() {
    val intent = Intent()
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.parse("package:" + packageName)
    // If nothing on the device handles the settings intent, the launch is skipped rather than
    // starting an intent that no activity can receive.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}
