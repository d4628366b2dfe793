package com.youdao.wisdom.widget.cityselect.bean

/**
 * 省市区列表
 */
data class CityResult(val data: List<CityData>)
