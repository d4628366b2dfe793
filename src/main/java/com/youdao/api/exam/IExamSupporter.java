/*
 * Host-side exam contract that supplies the exam URL and reports points for exam pages.
 */
package com.youdao.api.exam;

import com.youdao.api.exam.points.ExamPage;
import com.youdao.api.exam.points.IPointsReport;
import com.youdao.baseapp.ISupporter;

public interface IExamSupporter extends ISupporter<ExamMessenger>, IPointsReport<ExamPage> {
    String getExamURL();
}
