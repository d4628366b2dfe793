/*
 * Declares host-side hooks: a points reporter, the app's background state, the current activity
 * and its context, and intent dispatch that reports handling as a boolean.
 */
package com.youdao.api.baseapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.youdao.api.baseapp.extension.IPointsReporter;

public interface IExtension {
    IPointsReporter getPointsReporter();

    boolean isAppBackground();

    Activity getCurrActivity();

    Context getActivityContext();

    boolean dispatch(Context context, Intent intent);
}
