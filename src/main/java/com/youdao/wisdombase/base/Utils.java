package com.youdao.wisdombase.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.wisdombase.R;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 * Small helpers of the app's screens: input limits, touch areas, the app market, network checks.
 */
public class Utils {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Limits the text to maxNumber characters and, when wordNumberView is given, shows
     * "count/maxNumber" in it as the text changes.
     */
    public static void setEditTextWordNumber(Context context, EditText editText, final int maxNumber, final TextView wordNumberView) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
        if (wordNumberView == null) {
            return;
        }
        wordNumberView.setText(editText.length() + "/" + maxNumber);
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                wordNumberView.setText(s.length() + "/" + maxNumber);
            }
        });
    }

    /**
     * The hint in its own text size (sp), independent of the typed text's size.
     */
    public static void setEditTextHintTextSize(EditText editText, String hint, int sizeSp) {
        SpannableString spannable = new SpannableString(hint);
        spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannable);
    }

    /**
     * Widens the touch area of the view by the given pixels on each side, through its parent.
     */
    public static void setTouchDelegate(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * Opens the app's page in an installed market; nothing happens when there is none.
     */
    public static void goToMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no market installed
        }
    }

    /**
     * Runs the task when a network is up, else tells the user there is none.
     */
    public static void tryRunWithNetCheck(Runnable runnable) {
        Context context = AppContext.context();
        if (NetworkUtils.isNetworkAvailable(context)) {
            runnable.run();
        } else {
            ToastUtils.show(context, context.getString(R.string.wb_network_unavailable));
        }
    }

    /**
     * Lets the user pick videos or images from the system file picker.
     */
    public static void openFileManager4V_I(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    /**
     * A file of the given name in the app's cache folder, for temporary data.
     */
    public static File getFile4Temp(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }
}
