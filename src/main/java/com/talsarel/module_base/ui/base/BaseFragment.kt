/*
 * Base fragment that caches its inflated view across view recreation, logs lifecycle events, and
 * runs subclass setup lazily. onCreateView marks the view created and onViewCreated calls
 * initViews. lazyLoad then runs initDatas and bindEvents once the view is created and the fragment
 * is visible, visibility coming from setUserVisibleHint or, when lazy loading is off, from
 * onResume. Window focus changes are passed down through nested BaseFragments, and one lazily
 * built ProgressDialog is shared by the show and hide helpers.
 */
package com.talsarel.module_base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.youdao.djt.module_base.ui.widget.ProgressDialog

abstract class BaseFragment : Fragment() {
    protected lateinit var mContext: Context
    /**
     * When true, onResume no longer marks the fragment visible, so loading waits for
     * setUserVisibleHint(true).
     */
    protected var isUserLazyLoad = false
    protected lateinit var mInflater: LayoutInflater

    var isViewCreated = false
    var isUIVisible = false

    private var mView: View? = null

    private var progressDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    protected open fun initViews(view: View?, savedInstanceState: Bundle?) {}

    protected open fun initDatas() {}

    protected open fun bindEvents() {}

    open fun startAction() {}
    open fun stopAction() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.dTag(TAG, "onCreateView$this")
        mContext = activity!!
        mInflater = inflater
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false)
            isViewCreated = true
            // 拦截触摸事件，防止点击穿透到下层
            mView!!.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        } else {
            val parent = mView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mView)
            }
            // The flag is set on every view creation, unlike in the dialog base, so initViews and
            // lazyLoad run again each time the view is recreated.
            isViewCreated = true
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs on each view creation, even for the cached view, because onCreateView
        // always sets the flag just before this call.
        if (isViewCreated) {
            initViews(mView, savedInstanceState)
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        LogUtils.dTag("tdk1", "isVisibleToUser$isVisibleToUser")

        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoad()
        } else {
            isUIVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.dTag(TAG, "onResume$this")
        // Example: with lazy loading off, returning to a fragment whose view was recreated sets it
        // visible and reruns initDatas and bindEvents; if lazyLoad has already cleared
        // isViewCreated, nothing runs.
        if (!isUserLazyLoad && isViewCreated) {
            isUIVisible = true
            lazyLoad()
        }
    }

    /**
     * 调用，当View创建完成后调用initDatas()方法进行数据加载
     */
    protected fun lazyLoad() {
        if (isViewCreated && isUIVisible) {
            initDatas()
            bindEvents()
            //数据加载完毕,恢复标记，防止重复加载
            isUIVisible = false
            isViewCreated = false
        }
    }

    /**
     * Recurses depth-first through child fragment managers, so every nested BaseFragment reached
     * from the activity receives the focus change.
     */
    open fun onFocusChange(focus: Boolean) {
        val fragments: List<Fragment?> = childFragmentManager.fragments
        if (fragments.size <= 0) {
            return
        }
        for (fragment in fragments) {
            if (fragment is BaseFragment) {
                fragment.onFocusChange(focus)
            }
        }
    }

    /**
     * 结束当前的fragment
     */
    open fun finishCurrentFragment() {
        // Delegates to the activity's back handling, so the outcome depends on the back stack.
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    override fun onDestroy() {
        LogUtils.dTag(TAG, "onDestroy$this")
        super.onDestroy()
    }

    override fun onStop() {
        LogUtils.dTag(TAG, "onStop$this")
        super.onStop()
    }

    override fun onAttach(context: Context) {
        LogUtils.dTag(TAG, "onAttach$this")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.dTag(TAG, "onCreate$this")
    }

    override fun onStart() {
        LogUtils.dTag(TAG, "onStart$this")
        super.onStart()
    }

    /**
     * 显示dialog
     */
    protected fun showProgress() {
        // Created on first use with the current context and reused afterwards.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        progressDialog?.let {
            if (!it.isShowing()) it.show()
        }
    }

    /**
     * 显示dialog
     */
    protected fun showProgress(content: String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        progressDialog?.let {
            // If the dialog is already showing, only its text is updated instead of showing it
            // again.
            if (!it.isShowing()) it.show(content)
            else it.setShowContent(content)
        }
    }

    /**
     * 隐藏，注意调用
     */
    protected fun hideProgress() {
        progressDialog?.let {
            if (it.isShowing()) it.dismiss()
        }
    }

    companion object {
        const val TAG = "BaseFragment"
    }
}
