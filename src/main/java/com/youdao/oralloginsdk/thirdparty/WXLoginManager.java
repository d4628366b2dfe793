/*
 * Starts WeChat authorization and keeps the reply of a bind flow in static fields shared with
 * WXEntryActivity. login() clears the stored reply, records whether this request is a bind, and
 * sends the auth request. The entry activity then hands the reply to checkAndSetBindData(),
 * callers read it through getResponse(), and clean() resets both fields.
 */
package com.youdao.oralloginsdk.thirdparty;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youdao.baseapp.AppContext;
import com.youdao.oralloginsdk.R;

public class WXLoginManager {
	private static final String URL_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s" +
			"&secret=%s&code=%s&grant_type=authorization_code";

	public enum LOGIN_STATE {
		SUCCESS, FAIL, CANCEL, ORIGIN
	}
	public static LOGIN_STATE state = LOGIN_STATE.ORIGIN;
	private IWXAPI iwxapi;

	private static SendAuth.Resp resp = null;
	private static boolean isBinding;

	public WXLoginManager() {
		iwxapi = WXAPIFactory.createWXAPI(AppContext.context(), "YOUR_WX_APP_ID", false);
		iwxapi.registerApp("YOUR_WX_APP_ID");
	}

	public void handIntent(Intent intent, IWXAPIEventHandler iWXAPIEventHandler) {
		iwxapi.handleIntent(intent, iWXAPIEventHandler);
	}

	/**
	 * When WeChat is absent this returns without touching the bind flag or the stored reply, and
	 * the toast shows only if asked.
	 */
	public void login(boolean isBinding, boolean wxNotInstallToast) {
		if (!iwxapi.isWXAppInstalled()) {
			if (wxNotInstallToast) {
				Toast.makeText(AppContext.context(), R.string.wx_not_install, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		resp = null;
		WXLoginManager.isBinding = isBinding;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "dict_wx";
		iwxapi.sendReq(req);
	}

	/**
	 * Consumes the bind flag: the first auth reply after a bind login is stored and returns true,
	 * and later replies return false until login(true, ...) runs again.
	 */
	public static boolean checkAndSetBindData(SendAuth.Resp resp) {
		if (isBinding) {
			WXLoginManager.resp = resp;
			isBinding = false;
			return true;
		}
		return false;
	}

	public static void clean() {
		resp = null;
		isBinding = false;
	}

	public static SendAuth.Resp getResponse() {
		return resp;
	}
}
