/*
 * Declares an empty OCRService interface with no members.
 */
package com.youdao.wordcard.sdk.ap

interface OCRService {
}
