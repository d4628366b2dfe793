/*
 * Wraps AppContext's action and show statistics so every event carries the current child product.
 * Both methods copy the caller's strings into a longer array, append a product pair and forward
 * the result. They differ only in which AppContext method receives it.
 */
package com.youdao.hardware.common.manager

import com.youdao.baseapp.AppContext

class StatisticsHelper {

    companion object {

        private const val PRODUCT = "product"

        fun doActionStatistics(otherInfo: Array<String>?, action: String) {
            // Two extra slots hold the product pair. For otherInfo ["page", "home"] the array has
            // four slots, and for null it has just two.
            var infos = arrayOfNulls<String>((otherInfo?.size ?: 0) + 2)
            val length: Int
            if (otherInfo != null) {
                length = otherInfo.size
                for (i in 0 until length) {
                    infos[i] = otherInfo[i]
                }
            }
            infos[infos.size - 2] = PRODUCT;
            // Falls back to "undefined" while ChildAccountManager.product is unset.
            infos[infos.size - 1] = ChildAccountManager.product ?: "undefined";
            AppContext.doActionStatistics(infos, action);
        }

        fun doShowStatistics(otherInfo: Array<String>?, show: String) {
            var infos = arrayOfNulls<String>((otherInfo?.size ?: 0) + 2)
            val length: Int
            if (otherInfo != null) {
                length = otherInfo.size
                for (i in 0 until length) {
                    infos[i] = otherInfo[i]
                }
            }
            infos[infos.size - 2] = PRODUCT;
            infos[infos.size - 1] = ChildAccountManager.product ?: "undefined";
            AppContext.doShowStatistics(infos, show);
        }
    }

}
