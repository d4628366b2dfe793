/*
 * Module-level application object for the exam feature, built around the host Application as one
 * shared instance using double-checked locking. The first call's Application is the one kept, and
 * later calls get the same instance whatever they pass. getExamSupporter returns the base class's
 * supporter cast to IExamSupporter.
 */
package com.youdao.exam;

import android.app.Application;

import com.youdao.api.exam.ExamMessenger;
import com.youdao.api.exam.IExamSupporter;
import com.youdao.baseapp.BaseModuleApplication;

public class ExamApplication extends BaseModuleApplication<ExamMessenger> {
    /**
     * Being volatile makes the fully built instance visible to other threads that read it through
     * the unsynchronized first check.
     */
    public static volatile ExamApplication INSTANCE;

    private IExamSupporter examSupporter;

    private ExamApplication(Application app) {
        super(app);
    }

    public static ExamApplication getInstance(Application app) {
        if (INSTANCE == null) {
            synchronized (ExamApplication.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExamApplication(app);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // Expose setter for Supporter
    public void setExamSupporter(IExamSupporter supporter) {
        this.examSupporter = supporter;
    }

    // Expose getter for Supporter
    public IExamSupporter getExamSupporter() {
        // The cast throws a ClassCastException if the base supporter is of another type, while a
        // null supporter passes through as null.
        return (IExamSupporter) super.getSupporter();
    }
}
