/*
 * Default IPointsReporter that reports nothing and returns the target intent unchanged, copying
 * nothing from the source.
 */
package com.youdao.baseapp

import android.content.Intent
import com.youdao.api.baseapp.extension.IPointsReporter

open class SimplePointsReporter : IPointsReporter {
    override fun reportPoints(intent: Intent?) {
    }

    override fun transportPointsBundle(from: Intent, to: Intent): Intent {
        return to
    }
}
