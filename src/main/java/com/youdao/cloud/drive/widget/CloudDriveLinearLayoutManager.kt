package com.youdao.cloud.drive.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list layout of the transfer lists. Their groups open and close while progress
 * updates arrive, so predictive item animations are off.
 */
class CloudDriveLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
