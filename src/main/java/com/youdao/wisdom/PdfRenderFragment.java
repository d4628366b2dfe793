/*
 * Web fragment for the PDF-rendering page that, besides its own network-error handling, forwards
 * the error code to the preview activity's serverError when one is set.
 */
package com.youdao.wisdom;

import com.youdao.normalweb.NormalWebFragment;

public class PdfRenderFragment extends NormalWebFragment {

    private PdfPreviewActivity activity;

    public void setPreviewActivity(PdfPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showNetworkError(int errorCode) {
        super.showNetworkError(errorCode);
        if (activity != null) {
            activity.serverError(errorCode);
        }
    }
}
