/*
 * A full-screen dialog that hosts an EmailLoginInputView and acts as its input listener,
 * forwarding checked credentials to a OneMailLoginCallBack. Its back button dismisses the dialog.
 * Its register link opens a registration web page in NormalWebViewActivity. The link is made
 * visible only when the dialog is created from a LoginActivity whose user is temporary.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;

import com.youdao.baseapp.AppContext;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.oralloginsdk.LoginActivity;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.RegisterActivity;

public class MailLoginDailog extends Dialog implements View.OnClickListener,EmailLoginInputView.MailInputListening {

    private OneMailLoginCallBack mLoginCallBack;
    private EmailLoginInputView emailLoginInputView;

    /**
     * requestWindowFeature must run before setContentView, because Android rejects window features
     * once content has been added.
     */
    public MailLoginDailog(Activity context,OneMailLoginCallBack loginCallBack) {
        super(context,R.style.DialogRight);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mail_login);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ImageButton mBack = (ImageButton) findViewById(R.id.back_phone_login);
        emailLoginInputView = findViewById(R.id.email_input_view);
        emailLoginInputView.setInputListening(this);
        mBack.setOnClickListener(this);
        View regist=findViewById(R.id.tv_register);
        regist.setOnClickListener(this);


        this.mLoginCallBack = loginCallBack;
        // In every other case the register link keeps the visibility set in the layout.
        if (context instanceof LoginActivity && ((LoginActivity)context).isTempUser()) {
            regist.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lets the owner take the form out of its loading state, for example after a login attempt
     * fails.
     */
    public void reset() {

        emailLoginInputView.reset();
    }

    @Override
    public void inputOk(String mail, String password) {
        // The callback is not null-checked, so the constructor must receive a non-null one.
        mLoginCallBack.oneLogin(mail,password);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.back_phone_login) {
            dismiss();
        } else if (id == R.id.tv_register) {
            // The page is started from the activity context held by AppContext rather than from
            // the dialog's own context.
            NormalWebViewActivity.startActivity(
                    AppContext.extension().getActivityContext(),
                    RegisterActivity.class,
                    "https://reg.example/regInitialized?pd=wisdom&pkid=YOUR_PKID&pkht=www.example.com",
                    AppContext.context().getString(R.string.register));
        }
    }

    public interface OneMailLoginCallBack{
        void oneLogin(String loginName,String password);
    }
}
