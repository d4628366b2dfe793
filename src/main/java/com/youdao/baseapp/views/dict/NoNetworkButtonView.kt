/*
 * Placeholder with its own layout holding a button; the reload callback is attached to that button
 * instead of the whole view, and the button's text id is kept in mButtonTextId next to the
 * inherited image and title ids.
 */
package com.youdao.baseapp.views.dict

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.youdao.baseapp.R

class NoNetworkButtonView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NoNetworkTouchView(context, attrs, defStyleAttr) {

    init {
        // Runs after the base constructor, which only hides the view, so this layout is set before
        // the first show() inflates anything.
        layoutId = R.layout.bp_view_no_network_button_layout
    }

    protected val mButton by viewFinder<TextView>(R.id.no_network_button)

    var defaultButtonTextId: Int = R.string.bpReload
    var mButtonTextId: Int = defaultTextId

    fun setButtonText(id: Int) {
        mButtonTextId = id
        if (mHasInflated && visibility == View.VISIBLE) {
            setButtonText()
        } else {
            mHasSetupData = false
        }
    }

    private fun setButtonText() {
        mButton?.setText(mButtonTextId)
    }

    override fun resetData() {
        super.resetData()
        setButtonText(defaultButtonTextId)
    }

    private fun setOnClickListener() {
        // Before inflation mButton is null and nothing is attached; setupAllData calls this again
        // after show() inflates, which wires up a callback that was set earlier.
        if (mButton == null) {
            return
        }
        val callback = reloadCallback
        mButton?.setOnClickListener(
                if (callback != null) View.OnClickListener {
                    callback.onReloadClick()
                } else null
        )
    }

    private var reloadCallback: ReloadCallback? = null
    override fun setReloadCallback(callback: ReloadCallback?) {
        reloadCallback = callback
        setOnClickListener()
    }

    override fun setupAllData() {
        super.setupAllData()
        setOnClickListener()
    }

}
