/*
 * Invoking it with no arguments records one follow-read click statistic.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.ui.ext.FRStatsExt

internal object PassionModelMainFragmentOnRequestPermissionsResult1_3 : () -> Unit {

    override fun invoke() {
        FRStatsExt.clickFR()
    }
}
