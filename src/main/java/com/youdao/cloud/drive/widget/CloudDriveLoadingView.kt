/*
 * Declares a ConstraintLayout that fills itself with the progress-view layout when created; both
 * shorter constructors delegate to the three-argument one.
 */
package com.youdao.cloud.drive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.youdao.cloud.drive.databinding.CloudDriveLayoutProgressViewBinding

class CloudDriveLoadingView : ConstraintLayout {
    /**
     * Inflating with this as parent attaches the layout's views as children of this view.
     */
    private val binding = CloudDriveLayoutProgressViewBinding.inflate(LayoutInflater.from(context),this)
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }


}
