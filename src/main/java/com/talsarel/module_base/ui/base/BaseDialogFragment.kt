/*
 * Base dialog fragment that inflates its layout once, keeps that view across view recreation, and
 * runs the subclass's data loading and event binding only once the view exists and the fragment
 * counts as visible. Visibility comes from setUserVisibleHint, or from onResume when lazy loading
 * is off, which is the default. lazyLoad clears both flags after running, so initDatas and
 * bindEvents run once per pass until the flags are set again.
 */
package com.talsarel.module_base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    protected lateinit var mContext: Context

    protected lateinit var mInflater: LayoutInflater

    private var mView: View? = null

    private var isViewCreated = false

    private var isUIVisible = false
    private var isInit = false

    /**
     * 是否需要懒加载
     */
    private var isUserLazyLoad = false

    abstract fun getLayoutId(): Int

    protected abstract fun initViews(view: View?, savedInstanceState: Bundle?)

    protected abstract fun initDatas()

    protected abstract fun bindEvents()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the fragment is not attached to an activity.
        mContext = activity!!
        mInflater = inflater
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false)
        } else {
            // A retained view may still be attached to its previous container; it must be detached
            // before being returned again, or adding it to the new container throws
            // IllegalStateException.
            val parent = mView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mView)
            }
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isInit = true
        // initViews runs only while this flag is false; after a completed lazyLoad it is false
        // again, so a reattached view gets initViews anew.
        if (!isViewCreated) {
            isViewCreated = true
            initViews(mView, savedInstanceState)
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoad()
        } else {
            isUIVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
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
            // 数据加载完毕,恢复标记，防止重复加载
            isUIVisible = false
            isViewCreated = false
        }
    }

    /**
     * 是否可见
     */
    val isShowing: Boolean
        get() = if (dialog != null && dialog!!.isShowing) {
            true
        } else {
            false
        }

    protected fun isUserLazyLoad(): Boolean {
        return isUserLazyLoad
    }

    protected fun setUserLazyLoad(isLazyLoad: Boolean) {
        this.isUserLazyLoad = isLazyLoad
    }

    protected fun isInit(): Boolean {
        return isInit
    }

    protected fun setInit(isInit: Boolean) {
        this.isInit = isInit
    }
}
