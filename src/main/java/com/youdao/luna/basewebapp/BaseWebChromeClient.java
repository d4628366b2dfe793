package com.youdao.luna.basewebapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URLConnection;

public class BaseWebChromeClient extends WebChromeClient {

	public static final String IMG_PROTOCOL_PREFIX = "wx://";
	
	private WeakReference<Activity> activityRef;

	public BaseWebChromeClient(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		return false;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

		// The weak reference lets the Activity be collected; if it is gone or finishing, returning
		// false leaves the alert to the WebView's default handling.
		Activity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return false;
		}

		// The dialog can't be cancelled and only has OK, so it closes only through the button that
		// confirms the result.
		Dialog dialog = new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
									}
								}).setCancelable(false)
				.create();

		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}


	public static WebResourceResponse getWebResourceResponse(String url) {

		try {
			if (!TextUtils.isEmpty(url) && url.startsWith(IMG_PROTOCOL_PREFIX)) {

				// 保留前缀最后一个 '/'，得到绝对路径
				String filePath = url.substring(4);

				FileInputStream localCopy = new FileInputStream(filePath);

				String mimeType = URLConnection.guessContentTypeFromStream(localCopy);

				String encoding = "UTF-8";

				// If no type is detected, image/jpeg is assumed.
				if (TextUtils.isEmpty(mimeType)) {
					mimeType = "image/jpeg";
				}

				WebResourceResponse response = new WebResourceResponse(mimeType, encoding, localCopy);

				return response;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}
}
