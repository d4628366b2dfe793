/*
 * Handles a verification response for IdCardCheckActivity. It hides the loading view on every
 * response, and only a code of 0 sets RESULT_OK and finishes the page. Any other code leaves the
 * page open for another try.
 */
package com.youdao.wisdom;

import android.app.Activity;

import com.youdao.wisdom.services.bean.AccountSimpleResult;

import io.reactivex.functions.Consumer;

class IdCardCheckResultConsumer implements Consumer<AccountSimpleResult> {
    final IdCardCheckActivity activity;

    IdCardCheckResultConsumer(final IdCardCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(AccountSimpleResult userInfoResult) throws Exception {
        activity.hideDefaultLoading();
        if (userInfoResult.getCode() == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
