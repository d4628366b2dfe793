package com.youdao.aladdin.notebook.model.bean

/**
 * @description: 标签对象
 **/
data class Label(val labels: List<LabelBean>)
