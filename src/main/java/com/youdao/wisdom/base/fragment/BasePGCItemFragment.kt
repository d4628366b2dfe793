/*
 * Holds back a subclass's loading until its first resume while not hidden, running lazyInit once
 * per view lifecycle. The loaded flag is reset in onDestroyView, so a recreated view loads again.
 */
package com.youdao.wisdom.base.fragment

import androidx.viewbinding.ViewBinding
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.wisdom.api.PGCItemCommonApi

abstract class BasePGCItemFragment<T : ViewBinding> : MvvmFragment<T>(), PGCItemCommonApi {

    private var mIsLoaded: Boolean = false

    override fun getMIsLoaded(): Boolean {
        return mIsLoaded
    }

    override fun setMIsLoaded(isLoaded: Boolean) {
        mIsLoaded = isLoaded
    }

    override fun onResume() {
        super.onResume()
        // 首先需要判定显示隐藏状态以及初始化lazyinit状态
        if (!isHidden && !getMIsLoaded()) {
            // 并且需要手动设置loaded 为true
            setMIsLoaded(true)
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setMIsLoaded(false)
    }
}
