/*
 * Joins the word card caller and supporter interfaces into one type.
 */
package com.youdao.api.wordcard;

public interface IWordCardMessenger extends IWordCardCaller, IWordCardSupporter {
}
