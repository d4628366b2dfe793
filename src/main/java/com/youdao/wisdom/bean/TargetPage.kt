/*
 * Holds two string constants whose values match their own names.
 */
package com.youdao.wisdom.bean

class TargetPage {
	companion object {
		const val apollo_gen_du = "apollo_gen_du"
		const val apollo_xue_qing_bao_gao = "apollo_xue_qing_bao_gao"
	}
}
