/*
 * Student or parent mode, keyed by a lowercase code string.
 */
package com.youdao.api.oralsdk

enum class SwitchMode(val code: String) {
    /**
     * 学生端
     */
    STUDENT("student"),

    /**
     * 家长端
     */
    PARENT("parent");

    companion object {
        /**
         * Only an exact "parent" match gives PARENT; anything else, such as "Parent", falls back
         * to STUDENT.
         */
        fun convert2SwitchMode(_code: String) = if (PARENT.code == _code) {
            PARENT
        } else {
            STUDENT
        }
    }
}
