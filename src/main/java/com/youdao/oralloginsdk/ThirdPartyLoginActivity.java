package com.youdao.oralloginsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The web sign-in for QQ ("cqq") or Weibo ("tsina") when their app is not installed; the type
 * comes in LoginActivity.EXTRA_THIRD_PARTY_TYPE_MESSAGE. Those sign-in services are not part of
 * this build: the screen says so and returns RESULT_CANCELED to the caller.
 */
public class ThirdPartyLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(LoginActivity.EXTRA_THIRD_PARTY_TYPE_MESSAGE);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(getString("tsina".equals(type) ? R.string.login_type_sina : R.string.login_type_qq)
                + " · " + getString(R.string.unkown_error));
        setContentView(message);
        setResult(Activity.RESULT_CANCELED);
    }
}
