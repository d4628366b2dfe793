package com.youdao.wisdom.widget.cityselect.bean

/**
 * 省市区数据
 */
data class CityData(val key: String, val value: String, var isSelected: Boolean = false)
