/*
 * Receives WeChat SDK responses: an auth reply is stored for a pending bind and the screen closes,
 * otherwise the base activity handles it. Replies that are not auth replies just close the screen.
 */
package com.youdao.oralloginsdk.thirdparty;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.youdao.ydaccountshare.wxapi.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity implements IWXAPIEventHandler {
	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			if (WXLoginManager.checkAndSetBindData((SendAuth.Resp)resp)) {
				finish();
			} else {
				super.onResp(resp);
			}
		} else {
			finish();
		}
	}
}
