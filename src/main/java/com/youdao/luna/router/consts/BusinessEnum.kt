/*
 * Pairs each business type with a string value, e.g. GOOD_QUESTION carries "goodQuestion".
 */
package com.youdao.luna.router.consts

enum class BusinessEnum(val value: String) {
    GOOD_QUESTION("goodQuestion"),
    PICK_QUESTION("pickQuestion")
}
