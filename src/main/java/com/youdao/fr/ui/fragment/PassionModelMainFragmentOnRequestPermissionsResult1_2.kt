/*
 * Records a follow-read click statistic each time it is invoked without arguments.
 */
package com.youdao.fr.ui.fragment

import com.youdao.fr.ui.ext.FRStatsExt

internal object PassionModelMainFragmentOnRequestPermissionsResult1_2 : () -> Unit {

    override fun invoke() {
        FRStatsExt.clickFR()
    }
}
