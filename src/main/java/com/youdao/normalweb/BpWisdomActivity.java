package com.youdao.normalweb;

import com.youdao.baseapp.activity.RootBaseActivity;

/**
 * A base activity that routes all its loading indicator calls to one LoadingHelper, created with
 * this activity when the instance is built.
 */
public abstract class BpWisdomActivity extends RootBaseActivity {

    private LoadingHelper loadingHelper = new LoadingHelper(BpWisdomActivity.this);

    public void hideDefaultLoading() {
        loadingHelper.hideDefaultLoading();
    }


    public void showDefaultLoading(boolean cancelable) {
        loadingHelper.showDefaultLoading(cancelable);
    }

    public void showDefaultLoading() {
        loadingHelper.showDefaultLoading();
    }
}
