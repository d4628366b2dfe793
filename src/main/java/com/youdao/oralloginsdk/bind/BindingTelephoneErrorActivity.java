/*
 * Shows the error screen for a phone number that cannot be bound, in one of two modes chosen by
 * the intent. The single-argument factory sets the "unUse" flag, which selects the "number
 * deactivated" text. The three-argument factory passes a phone and an account, which selects the
 * "number already used by another account" text. onCreate reads these extras once and fills the
 * views. onClick either copies a string resource to the clipboard or closes the screen with
 * RESULT_OK.
 */
package com.youdao.oralloginsdk.bind;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.oralloginsdk.BaseLoginActivity;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.utils.LoginUtil;
import com.youdao.oralloginsdk.utils.ToastUtil;

public class BindingTelephoneErrorActivity extends BaseLoginActivity implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mTipView;
    private View mCopyView;
    private View mFinishView;

    private View mBackView;

    public static Intent newIntent(Context fromContext) {
        return createIntent(fromContext)
                .putExtra("unUse", true);
    }

    public static Intent newIntent(Context fromContext, String phone, String bindedAccount) {
        return createIntent(fromContext)
                .putExtra("phone", phone)
                .putExtra("account", bindedAccount);
    }

    private static Intent createIntent(Context fromContext) {
        Intent intent = new Intent(fromContext, BindingTelephoneErrorActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context. Without it, startActivity fails.
        if (!(fromContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, and it takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. Older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FFFFFFFF"));
            StatusBarUtil.setSystemStatusBarLightMode(this, true);
        }
        setContentView(R.layout.dic_activity_tele_binderror);
        mTitleView = findViewById(R.id.text1);
        mTipView = findViewById(R.id.tip);
        mCopyView = findViewById(R.id.copy);
        mFinishView = findViewById(R.id.finish);
        mBackView = findViewById(R.id.toolbar_navigation);
        // In the deactivated mode the finish button is hidden, so only the back arrow and the copy
        // button remain. Both still have listeners attached below.
        if (getIntent().getBooleanExtra("unUse", false)) {
            mTitleView.setText("手机号码已停用");
            Spanned text = Html.fromHtml("如您绑定的手机号码已停用，请联系客服邮箱 <strong><font color=#30353D>service@vendor.example</font></strong>进行验证和修改");
            mTipView.setText(text);
            mFinishView.setVisibility(View.GONE);
        } else {
            String phone = getIntent().getStringExtra("phone");
            // The comma fallback is used only when the "account" key is missing. The
            // three-argument factory always puts that key.
            String account = getIntent().hasExtra("account") ? getIntent().getStringExtra("account") : ",";
            // The phone is shown bold through LoginUtil.formatPhone. The account string is placed
            // into the HTML text as it is, so Html.fromHtml parses it along with the rest.
            Spanned text = Html.fromHtml("手机号码 <strong><font color=#30353D>" + LoginUtil.formatPhone(phone) + "</font></strong> 已用于登录有道帐号 "
                    + account + " 。\u5982需继续绑定\uFF0C\u8BF7使用该手机号进行验证码登录后通过设置页面进行绑定\u3002\u5982有问题请联系客服邮箱 service@vendor.example");
            mTipView.setText(text);
        }
        mCopyView.setOnClickListener(this);
        mFinishView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the finish button behave the same way: each sets RESULT_OK and
        // closes. The caller therefore cannot tell them apart. Copy leaves the screen open and
        // only shows a toast.
        int id = v.getId();
        if (id == R.id.toolbar_navigation) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // This copies the text of a string resource, not the text shown in the tip view.
            clipboard.setText(getString(R.string.account_binding_customer_service_email_content));
            ToastUtil.showMsg(this, "复制成功");
        } else if (id == R.id.finish) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
