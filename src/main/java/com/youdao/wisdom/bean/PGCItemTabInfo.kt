/*
 * Describes one tab as the fragment class to show plus the arguments that getBundle packs for it.
 */
package com.youdao.wisdom.bean

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.youdao.luna.basewebapp.BaseWebFragment

data class PGCItemTabInfo(
    val mainCode: String?,
    val clazz: Class<out Fragment>,
    val subCode: String? = null,
    val pgcTabInfoData: PGCTabInfoData? = null,
    val url: String? = null
) {
    /**
     * Builds a new Bundle with only the non-null values, so absent values leave their keys out
     * instead of storing null.
     */
    fun getBundle(): Bundle {
        return bundleOf().apply {
            mainCode?.let {
                putString("pgc_params_main_code", mainCode)
            }
            subCode?.let {
                putString("pgc_params_sub_code", subCode)
            }
            pgcTabInfoData?.let {
                // The tab data is stored only when it has at least one child category; a null or
                // empty subList leaves the key out.
                if (pgcTabInfoData.subList?.isNotEmpty() == true) {
                    putParcelable("pgc_params_sub_info_data", pgcTabInfoData)
                }
            }
            url?.let {
                putString(BaseWebFragment.PARAMS_URL, url)
            }
        }


    }
}
