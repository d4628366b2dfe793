/*
 * Holds one label with its type code, text, selection flag and an optional attached object.
 */
package com.youdao.wisdom.bean

class LabelBean(

        var labelType: Int,

        var label: String,

        var select: Boolean = false,

        var tag: Any? = null

) {

    /**
     * Values for labelType; both negative codes denote custom entries.
     */
    companion object {

        /**
         * 自定义添加按钮类型
         */
        const val UNDEFINED_ADD_BT_TYPE = -1

        /**
         * 可修改的标签类型为 2，不可修改的标签类型为 1
         */
        const val UNMODIFIABLE_TYPE = 1
        const val MODIFIABLE_TYPE = 2

        /**
         * 不能修改的自定义类型
         */
        const val UNDEFINED_MODIFIABLE_TYPE = -2

    }

}
