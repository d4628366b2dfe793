/*
 * Web fragment that runs the base network-error handling and then reports the same error code to
 * its ExamPdfPreviewActivity, which shows its error view.
 */
package com.youdao.exam;

import com.youdao.normalweb.NormalWebFragment;

public class PdfRenderFragment extends NormalWebFragment {

    private final ExamPdfPreviewActivity activity;

    public PdfRenderFragment(ExamPdfPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void showNetworkError(int errorCode) {
        super.showNetworkError(errorCode);
        activity.serverError(errorCode);
    }

}
