/*
 * Contract for types that report whether their data is empty, as a nullable Boolean.
 */
package com.youdao.pandabook.fragment

interface IPandaCommonDataCheck {
    fun isEmpty(): Boolean?
}
