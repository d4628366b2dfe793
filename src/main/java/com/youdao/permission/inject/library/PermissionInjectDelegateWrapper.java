/*
 * Static entry points that forward permission requests and activity-result registration and
 * launching to the shared PermissionInjectDelegate.INSTANCE, so callers need no reference to the
 * delegate. Each method passes its arguments through unchanged and returns whatever the delegate
 * returns.
 */
package com.youdao.permission.inject.library;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class PermissionInjectDelegateWrapper {


    public static void requestPermissions(final Object source, final String[] permissions, final int requestCode) {
        PermissionInjectDelegate.INSTANCE.requestPermissions(source, permissions, requestCode);
    }

    public static <I, O> ActivityResultLauncher<I> registerForActivityResult(final Object source, final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        return PermissionInjectDelegate.INSTANCE.registerForActivityResult(source, contract, callback);
    }

    /**
     * The input is typed as Object and handed over as is.
     */
    public static void launch(final ActivityResultLauncher<?> registry, final Object activityInput) {
        PermissionInjectDelegate.INSTANCE.launch(registry, activityInput);
    }
}
