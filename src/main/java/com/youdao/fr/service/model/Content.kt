/*
 * Pairs an optional prefix with optional text; either may be null.
 */
package com.youdao.fr.service.model

data class Content(val prefix: String?, val text: String?)
