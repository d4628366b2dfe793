/*
 * Defines two kinds of upload groups: ERROR and UPLOAD.
 */
package com.youdao.pandabook.model

enum class GroupDataType { ERROR, UPLOAD }
