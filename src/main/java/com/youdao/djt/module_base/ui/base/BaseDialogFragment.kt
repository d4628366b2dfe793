/*
 * Base dialog fragment that keeps one inflated root view across view recreations and runs subclass
 * setup lazily. onCreateView inflates getLayoutId() the first time; later calls detach the cached
 * view from its old parent and return it again. initViews runs in onViewCreated only while
 * isViewCreated is unset. initDatas and bindEvents run from lazyLoad only when the view is set up
 * and the fragment is visible. onResume or setUserVisibleHint provide the visibility, and lazyLoad
 * then clears both flags.
 */
package com.youdao.djt.module_base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * 视图是否已经初始化
     */
    private var isViewCreated = false
    /**
     * 当前 Fragment 的可见状态
     */
    private var isUIVisible = false


    protected var isInit = false
    protected var isUserLazyLoad = false
    private var mView: View? = null
    protected lateinit var mContext:Context
    protected lateinit var mInflater:LayoutInflater

    abstract fun getLayoutId(): Int

    protected abstract fun initViews(rootView: View?, savedInstanceState: Bundle?)
    protected abstract fun initDatas()
    protected abstract fun bindEvents()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext= requireActivity()
        mInflater = inflater
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false)
        } else {
            // A cached view that is still attached to an earlier container has to be removed
            // first, or adding it to the new container throws.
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
        // isViewCreated is never set back to true in this class, so initViews runs only for the
        // first view creation, even after lazyLoad clears the flag.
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
        // With isUserLazyLoad left false, resuming counts as visible. Loading then happens on the
        // first resume after the view is created, while a subclass that sets it true depends on
        // setUserVisibleHint instead.
        if (!isUserLazyLoad && isViewCreated) {
            isUIVisible = true
            lazyLoad()
        }
    }

    protected fun lazyLoad() {
        /**要确保isViewCreated==true，不然不能使用findViewById去初始化各种View控件
        和isUIVisible代表UI已经对用户可见了  */
        if (isViewCreated && isUIVisible) {
            initDatas()
            bindEvents()
            /**数据加载完毕，恢复标记*/
            isUIVisible = false
            isViewCreated = false
        }
    }
    fun isShowing(): Boolean {
        return dialog != null && dialog!!.isShowing
    }

}
