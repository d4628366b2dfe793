/*
 * onCreate drives everything. It calls super.onCreate, then bind() and setContentView with the
 * binding's root, then the two init hooks, and last the permission check. Because of that order,
 * getBinding() is ready in initView and initObserver. Every hook is empty by default, and the
 * permission path ends in one of allPermissionGranted, onPermissionGrantedSuccess or
 * onPermissionGrantedFailed.
 */
package com.youdao.luna.appbase.ui.mvvm;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen built from a view binding: bind() makes it, then initView() and initObserver() run,
 * then the permissions of getNeedPermissions() are checked and asked for. All granted at once
 * gives allPermissionGranted(); an answer to the request gives onPermissionGrantedSuccess() or
 * onPermissionGrantedFailed().
 */
public abstract class MvvmActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Marks the request made by checkAllNeedPermissions; replies with any other code are passed to
     * super and otherwise ignored.
     */
    public static final int REQUEST_CODE_NEED_PERMISSIONS = 0x4d56;

    private VB binding;

    protected abstract VB bind();

    public VB getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding() returns null until this line runs, after super.onCreate.
        binding = bind();
        setContentView(binding.getRoot());
        initView();
        initObserver();
        checkAllNeedPermissions();
    }

    protected void initView() {
    }

    protected void initObserver() {
    }

    protected String[] getNeedPermissions() {
        return new String[0];
    }

    protected void checkAllNeedPermissions() {
        // Example: needing CAMERA and RECORD_AUDIO with CAMERA already granted asks only for
        // RECORD_AUDIO. With the default empty array nothing is asked, and allPermissionGranted
        // runs at once.
        List<String> denied = new ArrayList<>();
        for (String permission : getNeedPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            allPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_CODE_NEED_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_NEED_PERMISSIONS) {
            return;
        }
        // An empty result array, as given when the request is cancelled, counts as a failure;
        // otherwise a single denial is enough.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // After a request, a full grant calls onPermissionGrantedSuccess, not
        // allPermissionGranted, so code meant for both paths belongs in both hooks.
        if (granted) {
            onPermissionGrantedSuccess();
        } else {
            onPermissionGrantedFailed();
        }
    }

    protected void allPermissionGranted() {
    }

    protected void onPermissionGrantedSuccess() {
    }

    protected void onPermissionGrantedFailed() {
    }

    protected void showCustomPermissionDialog(String permission, kotlin.jvm.functions.Function0<kotlin.Unit> navigationBtn, kotlin.jvm.functions.Function0<kotlin.Unit> positionBtn) {
    }

    protected boolean isShowCustomPermissionDialog() {
        return false;
    }
}
