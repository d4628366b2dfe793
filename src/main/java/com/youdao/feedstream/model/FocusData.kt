/*
 * Focus, posture and target values, each nullable and so possibly absent.
 */
package com.youdao.feedstream.model

data class FocusData(val focus: Int?, val posture: Int?, val target: String?)
