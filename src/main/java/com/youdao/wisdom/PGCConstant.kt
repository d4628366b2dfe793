/*
 * Collects the shared string key constants for PGC main code, sub code and sub info data.
 */
package com.youdao.wisdom

object PGCConstant {
    const val PGC_PARAMS_MAIN_CODE = "pgc_params_main_code"
    const val PGC_PARAMS_SUB_CODE = "pgc_params_sub_code"
    const val PGC_PARAMS_SUB_INFO_DATA = "pgc_params_sub_info_data"
}
