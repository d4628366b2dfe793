/*
 * Click listener that ignores null views and forwards a click to onLazyClick only when clickEnable
 * accepts the view.
 */
package com.youdao.luna.businessbase.utils

import android.view.View

interface OnLazyClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        view?.let {
            if (clickEnable(view)) {
                onLazyClick(view)
            }
        }

    }

    fun onLazyClick(view: View)
}
