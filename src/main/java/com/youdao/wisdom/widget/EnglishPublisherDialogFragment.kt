/*
 * Shows a full-screen, bottom-anchored dialog that loads English publishers from the network and
 * lets the user pick at most one of them. After the view is created, initView wires the buttons
 * and the retry link, and getEnglishPublisherData then drives the MultiStateView through loading,
 * content, empty or error. The grade set beforehand filters the returned list, and choseTag
 * decides which entry initData preselects in the flow layout. On submit, the listener receives the
 * adapter's current selection and the dialog closes; close and placeholder taps only dismiss.
 */
package com.youdao.wisdom.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.youdao.baseapp.helper.DisposableManager
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.EnglishPublisherAdapter
import com.youdao.wisdom.databinding.DialogEnglishPublisherSelectBinding
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.EnglishPublisherResult
import com.youdao.wisdombase.service.CommonErrorResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EnglishPublisherDialogFragment : DialogFragment() {
    /**
     * Every request's Disposable is handed to this manager through addDisposable.
     */
    private val disposableManager = DisposableManager(this)
    private var binding: DialogEnglishPublisherSelectBinding? = null
    private var adapter: EnglishPublisherAdapter? = null
    /**
     * The key to preselect, matched against each tag's key in initData; it and grade only take
     * effect if setDefaultChoseTagAndGrade runs before the response arrives.
     */
    private var choseTag: String? = null
    private var grade: String? = null
    private var onTagSelectListener : OnTagSelectListener? = null
    private val TAG:String = EnglishPublisherDialogFragment::class.java.simpleName

    interface OnTagSelectListener {
        fun onTagSelected(curSelectTag: EnglishPublisherResult.EnglishPublisherInfo?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.SimpleDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEnglishPublisherSelectBinding.inflate(inflater, container, false)
        // binding was assigned on the previous line, so the non-null assertion holds here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Loading starts only once the buttons, retry link and selection limit are wired.
        getEnglishPublisherData()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window = dialog.window
        val params = window!!.attributes
        //设置全屏显示
        val dm = resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        // Both width and height come from the display metrics, so the window spans the whole
        // screen, and bottom gravity pins its content to the lower edge.
        params.width = width
        params.height = height
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Response callbacks reach views through binding?., so once it is cleared their view
        // updates do nothing.
        binding = null
    }

    fun setDefaultChoseTagAndGrade(choseTag: String?, grade: String) {
        this.choseTag = choseTag
        this.grade = grade
    }
    fun setOnTagSelectListener(listener: OnTagSelectListener?) {
        this.onTagSelectListener = listener
    }

    fun initView() {
        binding?.let { dialogBinding ->
            dialogBinding.flowLayout.maxSelectCount = 1
            dialogBinding.tvSubmit.setOnClickListener {
                // If no data has loaded, adapter is still null and the listener receives null.
                onTagSelectListener?.onTagSelected(
                    adapter?.getSelectedData()
                )
                dismiss()
            }
            dialogBinding.ivClose.setOnClickListener {
                dismiss()
            }
            dialogBinding.vPlaceHolder.setOnClickListener {
                dismiss()
            }
            dialogBinding.multiStateView.getView(MultiStateView.ViewState.ERROR)?.apply {
                findViewById<AppCompatTextView>(R.id.tvErrorTip)?.text = getString(R.string.english_publisher_error_tip)
                findViewById<AppCompatTextView>(R.id.tvRetry)?.apply {
                    setOnClickListener {
                        // Retrying re-runs the whole request, which first switches the view back
                        // to LOADING.
                        getEnglishPublisherData()
                    }
                }
            }
        }

    }

    fun initData(tagList: List<EnglishPublisherResult.EnglishPublisherInfo>) {
        adapter = EnglishPublisherAdapter(tagList)
        var selectIndex = -1
        adapter?.onSelectChangeListener = object: EnglishPublisherAdapter.OnSelectChangeListener {
            override fun onSelectChange() {
            }
        }
        // Takes the first tag whose key equals choseTag: with keys a, b, c and choseTag b,
        // selectIndex becomes 1.
        for ((index, tag) in tagList.withIndex()) {
            if (tag.key == choseTag) {
                selectIndex = index
                break
            }
        }
        // The adapter is attached to the flow layout before the preselection is applied to it.
        binding?.flowLayout?.adapter = adapter
        // With no match, selectIndex stays -1 and nothing is preselected.
        if (selectIndex != -1) {
            adapter?.setSelectedList(intArrayOf(selectIndex))
        }

    }

    private fun getEnglishPublisherData() {
        binding?.multiStateView?.setViewState(MultiStateView.ViewState.LOADING)
        val disposable = CommonErrorResult.wrapObservableCompat(
                ProviderFactory.getNetServiceProvider()
                        .get(AccountService::class.java)
                        .getEnglishPublisher()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // Only code 0 counts as success; any other code shows the error state.
                    if (it.code == 0) {
                        // The list is filtered by grade; a null result shows EMPTY, but an empty
                        // non-null list still goes to CONTENT.
                        val data = it.data.getEnglishPublisherInfoList(grade)
                        data?.let {
                            binding?.multiStateView?.setViewState(MultiStateView.ViewState.CONTENT)
                            initData(data)
                        } ?: run {
                            binding?.multiStateView?.setViewState(MultiStateView.ViewState.EMPTY)
                        }
                    } else {
                        binding?.multiStateView?.setViewState(MultiStateView.ViewState.ERROR)
                    }
                }, {
                    // Stream errors end in the same error view as a non-zero code, so the retry
                    // link applies to both.
                    binding?.multiStateView?.setViewState(MultiStateView.ViewState.ERROR)
                })
        addDisposable(disposable)
    }

    private fun addDisposable(disposable: Disposable) {
        disposableManager.add(disposable)
    }

    fun show(fragmentManager: FragmentManager) {
        // Shows the dialog only when it is not added, has no dialog or is not showing, which keeps
        // a second show call from stacking another copy.
        if (!this.isAdded || this.dialog == null || !this.dialog!!.isShowing) {
            show(fragmentManager, TAG)
        }
    }
}
