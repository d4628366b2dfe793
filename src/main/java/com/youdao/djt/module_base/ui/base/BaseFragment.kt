/*
 * Base fragment that caches its root view and loads lazily, and also logs lifecycle events,
 * forwards focus changes and manages a progress dialog. onCreateView inflates getLayoutId() once
 * and marks the view as created, and on reuse it detaches the cached view and marks it again.
 * onViewCreated then runs initViews and lazyLoad. initDatas and bindEvents run only when
 * isViewCreated and isUIVisible are both true, after which both flags reset. Visibility comes from
 * onResume or setUserVisibleHint.
 */
package com.youdao.djt.module_base.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.youdao.djt.module_base.ui.widget.ProgressDialog

abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int
    /**
     * 视图是否已经初始化
     */
      var isViewCreated = false
    /**
     * 当前 Fragment 的可见状态
     */
      var isUIVisible = false


    /**
     * When false, onResume treats the fragment as visible and starts loading; subclasses that
     * depend on setUserVisibleHint set it to true.
     */
    protected var isUserLazyLoad = false
    private var mView: View? = null
    protected lateinit var mContext:Context
    protected lateinit var mInflater:LayoutInflater

    protected open fun initViews(rootView: View?, savedInstanceState: Bundle?){}
    protected open fun initDatas(){}
    protected open fun bindEvents(){}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.dTag(TAG,"onCreateView$this")

        mContext= activity!!
        mInflater = inflater
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false)
            // The flag is set here rather than in onViewCreated, so every view creation, including
            // reuse of the cached view, runs initViews again and gives lazyLoad another chance.
            isViewCreated = true
            //做一个拦截作用，防止点击穿透底层View
            mView!!.setOnTouchListener { view,motion  ->
                true
            }
        } else {
            val parent = mView!!.getParent()
            if (parent != null) {
                (parent as ViewGroup).removeView(mView)
            }
            isViewCreated = true
        }
        return mView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewCreated) {
            initViews(mView, savedInstanceState)
            lazyLoad()
        }


    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.dTag("tdk1","isVisibleToUser$isVisibleToUser")
        if (isVisibleToUser) {
            isUIVisible = true
            lazyLoad()
        } else {
            isUIVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.dTag(TAG,"onResume$this")
        // Example: the view is created but not yet visible, so onViewCreated runs initViews while
        // lazyLoad does nothing. This resume then sets isUIVisible and loads, clearing both flags
        // so later resumes skip loading until the view is created again.
        if (!isUserLazyLoad && isViewCreated) {
            isUIVisible = true
            lazyLoad()
        }
    }

    protected fun lazyLoad() {
        //要确保isViewCreated==true，不然不能使用findViewById去初始化各种View控件, 和isUIVisible代表UI已经对用户可见了
        if (isViewCreated && isUIVisible) {
            initDatas()
            bindEvents()
            //数据加载完毕，恢复标记
            isUIVisible = false
            isViewCreated = false
        }
    }
    /**
     * Sends focus depth-first to each BaseFragment child. An override that does not call super
     * stops nested fragments from hearing about it.
     */
    open fun onFocusChange(focus:Boolean){
        val list = childFragmentManager.fragments
        if(list.size>0) {
            for (fragment in list) {
                if (fragment !is BaseFragment) {
                    continue
                }
                val baseFragment = fragment as BaseFragment
                baseFragment.onFocusChange(focus)
            }
        }
    }
    open fun stopAction(){}
    open fun startAction(){}
    /**
     * Nothing happens when the fragment is not attached to an activity.
     */
    open fun finishCurrentFragment() {
        activity?.onBackPressed()
    }
    override fun onDestroy() {
        LogUtils.dTag(TAG,"onDestroy$this")
        super.onDestroy()
    }

    override fun onStop() {
        LogUtils.dTag(TAG,"onStop$this")
        super.onStop()
    }

    override fun onAttach(context: Context) {
        LogUtils.dTag(TAG,"onAttach$this")
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.dTag(TAG,"onCreate$this")
    }

    override fun onStart() {
        LogUtils.dTag(TAG,"onStart$this")
        super.onStart()
    }

    private var progressDialog: ProgressDialog? = null
    /**
     * The dialog is created lazily and reused afterwards, and show is skipped while it is already
     * showing.
     */
    protected fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        if (progressDialog != null && ! progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

     /**
      * If the dialog is already showing, only its text is replaced, so repeated calls update the
      * message rather than opening it again.
      */
     protected fun showProgress( text:String) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(context)
        }
        if (progressDialog != null && ! progressDialog!!.isShowing) {
            progressDialog!!.show(text)
        } else {
            if(progressDialog!=null){
                progressDialog!!.setShowContent(text)
            }

        }
    }

     protected fun hideProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }
    companion object {
        const val TAG = "BaseFragment"
    }
}
