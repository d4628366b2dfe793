/*
 * Stand-in for UMeng Share's WeChat callback screen (com.umeng.socialize.weixin.view), which no
 * registry serves. WeChat share and login are not rebuilt: with no WeChat SDK behind it, the
 * screen has no result to hand on and closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
