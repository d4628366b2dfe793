/*
 * Lets the user pick a grade, a term and a textbook version, then opens the camera screen for the
 * matching textbook. The grade, term and version choices come from a textbook config list that the
 * view model loads when the screen starts. A list of past records is loaded into a multi-state
 * view on every resume. Earlier choices are restored from preferences keyed by the child id, and
 * saved again on submit. Changing the grade clears the term and version, and changing the term
 * clears the version. Submit works only when all four values are set and the grade, term and
 * version chain resolves to a textbook id.
 */
package com.youdao.pandabook.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.PreferenceUtil
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.hardware.common.manager.ChildAccountManager
import com.youdao.hardware.common.widget.CommonDialog2
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaActivityBook2ImageConfigBinding
import com.youdao.pandabook.model.BookInfoResult
import com.youdao.pandabook.model.adapter.Book2ImageConfigHistoryAdapter
import com.youdao.pandabook.util.isFastClick
import com.youdao.pandabook.viewmodel.Book2ImageConfigViewModel
import com.youdao.pandabook.widget.Book2ImageDialogUtil
import kotlinx.coroutines.launch

class Book2ImageConfigActivity : MvvmActivity<PandaActivityBook2ImageConfigBinding>() {

    /**
     * Default subject. No picker in this screen changes it; it is only replaced by a restored
     * preference value, and it is part of the validity check and the saved history.
     */
    private var subject: String? = "英语"

    internal var grade: String? = null

    internal var term: String? = null

    internal var version: String? = null

    private val viewModel by viewModels<Book2ImageConfigViewModel>()

    /**
     * Stays null until getBookConfigs succeeds. While it is null, a grade tap starts a new fetch
     * and a submit tap does nothing.
     */
    private var bookConfig: List<BookInfoResult>? = null

    private val adapter by lazy { Book2ImageConfigHistoryAdapter() }

    /**
     * Read once. It is appended to every preference key, so each child keeps separate history; a
     * null id turns into the text "null" in those keys and stops the history request early.
     */
    private val childId by lazy { ChildAccountManager.getChildId() }

    companion object {
        private const val HISTORY_SUBJECT = "book_2_image_history_subject"
        private const val HISTORY_GRADE = "book_2_image_history_grade"
        private const val HISTORY_TERM = "book_2_image_history_term"
        private const val HISTORY_VERSION = "book_2_image_history_version"

        /**
         * A non-Activity context has no task to join, so NEW_TASK is added only in that case.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, Book2ImageConfigActivity::class.java).apply {
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            })
        }
    }

    override fun bind(): PandaActivityBook2ImageConfigBinding =
        PandaActivityBook2ImageConfigBinding.inflate(layoutInflater)

    /**
     * Here observer setup only starts the config fetch. Its result is kept in bookConfig and not
     * observed.
     */
    override fun initObserver() {
        getBookConfigs()
    }

    override fun initView() {
        super.initView()
        AppContext.doShowStatistics(null, "panda_bookScreen_page_view")
        // Restore runs before the button refresh, so a complete saved selection enables submit at
        // once.
        recoverHistoryConfigs()
        // 刷新提交按钮状态（未选择前不可点击）
        refreshSubmitBtnStatus()
        // 年级选择
        binding.llGrade.setOnClickListener {
            // Copied to a local so the null check smart-casts for the dialog call.
            val config = bookConfig
            if (config == null) {
                getBookConfigs()
            } else {
                Book2ImageDialogUtil.getGradeTagDialog(
                    this,
                    config.map { it.grade },
                    grade,
                    tagChosenListener =
                    object : Book2ImageDialogUtil.OnTagChosenListener {
                        override fun onTagChosen(currChooseTag: String?) {
                            // Reselecting the current grade, or getting a null tag, keeps the
                            // existing term and version.
                            if (currChooseTag != null && grade != currChooseTag) {
                                grade = currChooseTag
                                binding.tvGrade.text = grade
                                // 年级切换后清空学期、版本选择
                                version = null
                                term = null
                                binding.cbNextTerm.isChecked = false
                                binding.cbLastTerm.isChecked = false
                                binding.tvBookVersion.text = null
                                refreshSubmitBtnStatus()
                            }
                        }
                    }).show()
            }
        }

        // 上学期选择
        binding.cbLastTerm.setOnClickListener {
            // The two checkboxes act as a radio pair. The box is forced checked again, because a
            // tap on an already checked box would otherwise untick it.
            if (binding.cbNextTerm.isChecked) {
                binding.cbNextTerm.isChecked = false
            }
            binding.cbLastTerm.isChecked = true
            term = getString(R.string.panda_book_last_term)
            // 切换学期后清空版本
            version = null
            binding.tvBookVersion.text = null
            // 刷新提交按钮状态
            refreshSubmitBtnStatus()
        }

        // 下学期选择
        binding.cbNextTerm.setOnClickListener {
            // Mirror of the last-term handler. Term stores the string resource text, which
            // recoverHistoryConfigs later compares to the checkbox labels.
            if (binding.cbLastTerm.isChecked) {
                binding.cbLastTerm.isChecked = false
            }
            binding.cbNextTerm.isChecked = true
            term = getString(R.string.panda_book_next_term)
            // 切换学期后清空版本
            version = null
            binding.tvBookVersion.text = null
            // 刷新提交按钮状态
            refreshSubmitBtnStatus()
        }

        // 教材选择
        binding.llBookVersion.setOnClickListener {
            // The version picker needs grade and then term first. Both tip dialogs only dismiss on
            // either button.
            if (grade == null) {
                Book2ImageDialogUtil.getGradeTipDialog(this, object :
                    CommonDialog2.OnButtonClickListener {
                    override fun onLeftButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onRightButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).show()
            } else if (term == null) {
                Book2ImageDialogUtil.getTermTipDialog(this, object :
                    CommonDialog2.OnButtonClickListener {
                    override fun onLeftButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onRightButtonClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }).show()
            } else {
                // The version names are found by walking grade, then semester, then version. A
                // miss at any level gives an empty list instead of failing.
                Book2ImageDialogUtil.getEnglishPublisherTagDialog(
                    this,
                    bookConfig?.find { it.grade == grade }?.semesterList
                        ?.find { it.semester == term }?.versionList
                        ?.map { it.versionName } ?: emptyList(),
                    version,
                    tagChosenListener = object :
                        Book2ImageDialogUtil.OnTagChosenListener {
                        // Unlike the grade handler, a null tag is stored as is, which clears the
                        // version and disables submit.
                        override fun onTagChosen(currChooseTag: String?) {
                            version = currChooseTag
                            binding.tvBookVersion.text = version
                            refreshSubmitBtnStatus()
                        }
                    }).show()
            }
        }

        // 提交按钮设置
        binding.tvSubmit.setOnClickListener {
            // Repeated taps within the debounce window are ignored.
            if (isFastClick(it)) return@setOnClickListener
            val config = bookConfig ?: return@setOnClickListener
            // Any missing level returns silently. For example, a restored version that the freshly
            // loaded config no longer lists for that grade and term gives no id and no navigation.
            val textBookId = config.find { it.grade == grade }
                ?.semesterList?.find { it.semester == term }?.versionList
                ?.find { it.versionName == version }?.choicenessTextbookId ?: return@setOnClickListener

            // 记录本次选择的参数
            storeCurrentConfigs()
            // The last argument is a title built by joining grade, term and version with no
            // separator.
            Book2ImageCameraActivity.start(
                this,
                textBookId,
                5,
                "${grade}${term}${version}"
            )
            AppContext.doActionStatistics(arrayOf("data", "年级:${grade} 学期:${term} 教材版本:${version}"), "panda_bookScreen_page_confirm_click")

        }
        binding.rvHistory.adapter = adapter
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        // The retry control inside the error state reloads only the history, not the book configs.
        binding.msvContent.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                getHistoryBookConfigs()
            }
    }

    // 获取可用的配置项参数
    private fun getBookConfigs() {
        // The loading overlay is hidden on both outcomes. runCatching turns a failed request into
        // a toast, and bookConfig stays null so the next grade tap tries again.
        showLoading()
        viewModel.viewModelScope.launch {
            runCatching {
                viewModel.getTextBooks()
            }.onSuccess {
                hideLoading()
                bookConfig = it
            }.onFailure {
                hideLoading()
                ToastUtils.show(
                    AppContext.context(),
                    getString(R.string.panda_book_2_image_get_book_configs_error)
                )
            }
        }
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
    }

    private fun hideLoading() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.stopAnim()
    }

    private fun getHistoryBookConfigs() {
        // LOADING is set first. If the child id is null the coroutine returns, and the view stays
        // in the loading state.
        binding.msvContent.viewState = MultiStateView.ViewState.LOADING
        viewModel.viewModelScope.launch {
            val id = childId ?: return@launch
            runCatching {
                viewModel.getTextbookRecord(id)
            }.onSuccess {
                // Null and empty results both show EMPTY. The statistics count falls back to 0
                // when the result is null.
                if (it.isNullOrEmpty()) {
                    binding.msvContent.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    adapter.setList(it)
                    binding.msvContent.viewState = MultiStateView.ViewState.CONTENT
                }
                AppContext.doShowStatistics(arrayOf("count", "${it?.size ?: 0}"), "panda_bookScreen_page_history_view")
            }.onFailure {
                it.printStackTrace()
                binding.msvContent.viewState = MultiStateView.ViewState.ERROR
            }
        }
    }

    /**
     * Reloading on every resume refreshes the history after returning from the camera screen, and
     * it also covers the first load.
     */
    override fun onResume() {
        super.onResume()
        getHistoryBookConfigs()
    }

    // 恢复之前选择过的参数
    private fun recoverHistoryConfigs() {
        // Subject is overwritten only when a stored value exists, so the default survives a
        // missing preference.
        PreferenceUtil.getString(HISTORY_SUBJECT + childId, null).also { if (it != null) subject = it }
        // The field takes the stored value, null if none. The label is only filled when a value
        // exists.
        grade = PreferenceUtil.getString(HISTORY_GRADE + childId, null).also {
            if (it != null) {
                grade = it
                binding.tvGrade.text = grade
            }
        }
        term = PreferenceUtil.getString(HISTORY_TERM + childId, null).also {
            if (it != null) {
                term = it
                // The stored term is matched against the checkbox labels. A stored string that
                // matches neither leaves both boxes unchecked, but term stays set and can still
                // enable submit.
                if (term == binding.cbLastTerm.text) {
                    binding.cbLastTerm.isChecked = true
                }
                if (term == binding.cbNextTerm.text) {
                    binding.cbNextTerm.isChecked = true
                }
            }
        }
        // A restored version is not checked against the configs here. A stale value fails later,
        // at the submit lookup.
        version = PreferenceUtil.getString(HISTORY_VERSION + childId, null).also {
            if (it != null) {
                version = it
                binding.tvBookVersion.text = version
            }
        }
    }

    // 记录当前选择的参数
    private fun storeCurrentConfigs() {
        // Null values are written as well, so a partial selection overwrites earlier history. This
        // is only called from submit, after the textbook id has resolved.
        PreferenceUtil.putString(HISTORY_SUBJECT + childId, subject)
        PreferenceUtil.putString(HISTORY_GRADE + childId, grade)
        PreferenceUtil.putString(HISTORY_TERM + childId, term)
        PreferenceUtil.putString(HISTORY_VERSION + childId, version)
    }

    // 刷新提交按钮状态
    internal fun refreshSubmitBtnStatus() {
        // The disabled look is half opacity plus turning off clicks. The enabled state restores
        // both.
        if (isParamsValid()) {
            binding.tvSubmit.alpha = 1f
            binding.tvSubmit.isClickable = true
        } else {
            binding.tvSubmit.alpha = 0.5f
            binding.tvSubmit.isClickable = false
        }
    }

    // 检查参数是否有效
    private fun isParamsValid(): Boolean {
        // Only checks for null. It does not check that the combination exists in bookConfig.
        return subject != null && grade != null && term != null && version != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar to immersive with light-mode icons after the base activity has
        // created the screen.
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, 0)
        StatusBarUtil.setSystemStatusBarLightMode(this, true)
    }
}
