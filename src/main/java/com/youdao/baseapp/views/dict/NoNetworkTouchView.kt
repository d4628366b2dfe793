/*
 * Placeholder whose defaults are a no-network picture and a touch-to-reload title; the reload
 * callback is bound to a click anywhere on the view, and resetData restores both defaults through
 * the deferred setters.
 */
package com.youdao.baseapp.views.dict

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.youdao.baseapp.R

open class NoNetworkTouchView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NoNetworkView(context, attrs, defStyleAttr) {

    var defaultImageId: Int = R.drawable.pic_no_network
    override var mImageId: Int = defaultImageId

    var defaultTextId: Int = R.string.bpTouch_to_reload
    override var mTextId: Int = defaultTextId

    open fun setReloadCallback(callback: ReloadCallback?) {
        // A null callback removes the click listener.
        this.setOnClickListener(
                if (callback != null) View.OnClickListener {
                    callback.onReloadClick()
                } else null
        )
    }

    open fun resetData() {
        setImage(defaultImageId)
        setTitle(defaultTextId)
    }

}
