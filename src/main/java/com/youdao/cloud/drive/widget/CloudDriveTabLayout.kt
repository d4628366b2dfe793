/*
 * Adds to TabLayout a switch that can stop tab selection, so selectTab leaves the current tab in
 * place while the switch is off.
 */
package com.youdao.cloud.drive.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class CloudDriveTabLayout : TabLayout {

    private var isTabLayoutClickable = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setTabLayoutClickable(isClickable: Boolean) {
        this.isTabLayoutClickable = isClickable
    }

    /**
     * While the flag is false the call returns before super.selectTab, so the selection does not
     * change.
     */
    override fun selectTab(tab: Tab?) {
        if (!isTabLayoutClickable) {
            return
        }
        super.selectTab(tab)
    }
}
