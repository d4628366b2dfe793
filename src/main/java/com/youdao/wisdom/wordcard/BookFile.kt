/*
 * Pairs two optional files, cadFile and revFile; either one may be null.
 */
package com.youdao.wisdom.wordcard

import java.io.File

data class BookFile(val cadFile: File?, val revFile: File?)
