/*
 * Joins the exam caller and supporter contracts into one messenger type.
 */
package com.youdao.api.exam;

public interface IExamMessenger extends IExamCaller, IExamSupporter {
}
