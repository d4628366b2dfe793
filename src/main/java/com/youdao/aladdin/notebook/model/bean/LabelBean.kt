package com.youdao.aladdin.notebook.model.bean

/**
 * @description: 标签对象
 **/
class LabelBean (var labelType: Int,
                 var label: String,
                 var select: Boolean = false)
