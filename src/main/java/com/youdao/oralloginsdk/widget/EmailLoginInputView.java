/*
 * A composite login form that inflates an email field with a suggestion dropdown and a password
 * field, and turns keystrokes into a checked login request. Text watchers on both fields show or
 * hide each clear button and highlight the login button only when both fields hold text. The
 * password field's done action and the login button both pass a fast-click guard and then call
 * checkAndLogin. That method validates the input, hands the credentials to the MailInputListening
 * listener and switches the button to a loading state until reset() is called. Only the
 * two-argument constructor inflates the layout.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailLoginInputView extends LinearLayout implements View.OnClickListener {

    private static final String EMAIL_PATTERN =
            "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";

    private Context mContext;
    private RelativeLayout mLoginButton;
    private AutoCompleteTextView mEmailView;
    private EditText mPasswordView;
    private MailInputListening mListening;
    private View clearName;
    private View clearPw;
    private View dividerEmail;

    private ImageView loadingView;
    private TextView loginView;

    private String[] emailSufixs = new String[]{
            "@163.com",
            "@126.com",
            "@yeah.net",
            "@188.com",
            "@vip.163.com",
            "@vip.126.com",
            "@vip.188.com"
    };

    /**
     * Does not inflate the layout, so every child view field stays null. Only instances built with
     * the two-argument constructor, as when inflated from XML, can use the other methods.
     */
    public EmailLoginInputView(Context context) {
        super(context);
        mContext = context;
    }

    public EmailLoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        loadView(attrs);
    }

    public EmailLoginInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The title comes from the title_ba styled attribute, so the text can be set per usage in XML.
     */
    private void loadView(AttributeSet attrs) {
        LayoutInflater.from(mContext).inflate(R.layout.activity_mail_login, this);
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EmailLoginInputView);
        String title = typedArray.getString(R.styleable.EmailLoginInputView_title_ba);
        mLoginButton = (RelativeLayout) findViewById(R.id.lv_login);
        mEmailView = (AutoCompleteTextView) findViewById(R.id.edit_text_name);
        dividerEmail = findViewById(R.id.divider_email);
        // Anchoring the dropdown to the divider makes the suggestion list open below the divider
        // rather than directly under the text field.
        mEmailView.setDropDownAnchor(R.id.divider_email);

        mPasswordView = (EditText) findViewById(R.id.edit_text_pass);
        clearName = findViewById(R.id.clear_name);
        clearPw = findViewById(R.id.clear_pw);
        loadingView = findViewById(R.id.login_loading);
        loginView = findViewById(R.id.login_text);

        clearName.setOnClickListener(this);
        clearPw.setOnClickListener(this);

        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(title);

        mEmailView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers the hardware Enter key. Returning true consumes the action, so
                // the keyboard does not run its default handling after focus moves to the password
                // field.
                if (id == EditorInfo.IME_ACTION_NONE || id == EditorInfo.IME_ACTION_DONE
                        || id == EditorInfo.IME_NULL) {
                    mEmailView.clearFocus();
                    mPasswordView.requestFocus();
                    return true;
                }
                return false;
            }
        });
        mEmailView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear button appears only while the field has text. Clearing the field
                // through onClick therefore also re-runs this watcher.
                if (s.length() > 0) {
                    clearName.setVisibility(View.VISIBLE);
                } else {
                    clearName.setVisibility(View.GONE);

                }
                // The button is highlighted only if both fields are non-empty. The password
                // watcher applies the same test, so whichever field changes last sets the
                // background.
                if (s.length() > 0 && mPasswordView.getText().toString().length() > 0) {
                    mLoginButton.setBackgroundResource(R.drawable.bg_word_list_print_selected);
                } else {
                    mLoginButton.setBackgroundResource(R.drawable.bg_word_list_print_unselect);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_NONE || id == EditorInfo.IME_ACTION_DONE
                        || id == EditorInfo.IME_NULL) {
                    // The action is consumed even when the fast-click guard skips the login, so a
                    // rapid second Enter does nothing at all.
                    if (!Utils.isFastClick()) {
                        checkAndLogin();
                    }
                    return true;
                }
                return false;
            }
        });
        mPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() > 0) {
                    clearPw.setVisibility(View.VISIBLE);
                } else {
                    clearPw.setVisibility(View.GONE);
                }
                if (s.length() > 0 && mEmailView.getText().toString().length() > 0) {
                    mLoginButton.setBackgroundResource(R.drawable.bg_word_list_print_selected);
                } else {
                    mLoginButton.setBackgroundResource(R.drawable.bg_word_list_print_unselect);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The keyboard is hidden before validation, so any toast shown by checkAndLogin is not
        // covered by the keyboard.
        mLoginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastClick()) {
                    return;
                }
                hideInputKeyboard();
                checkAndLogin();
            }
        });
    }

    public void setInputListening(MailInputListening listening) {
        mListening = listening;
    }

    /**
     * Caps the dropdown so it ends at the keyboard's top edge. For example, a root height of 1800,
     * a divider top of 600 and a keyboard height of 700 give a height of 500.
     */
    private void setResize(Activity activity) {
        final NotifySizeChangeRelativeLayout root = (NotifySizeChangeRelativeLayout) findViewById(R.id.login_layout);
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Rect rect = new Rect();
                dividerEmail.getGlobalVisibleRect(rect);
                int newHeight = root.getHeight() - rect.top - height;
                mEmailView.setDropDownHeight(newHeight);
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear_name) {
            mEmailView.setText("");
            clearName.setVisibility(View.GONE);
        } else if (id == R.id.clear_pw) {
            mPasswordView.setText("");
            clearPw.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order: network, empty email, empty password, embedded space, then pattern.
     * The first failure shows a toast and stops. Both values are trimmed, so only spaces inside
     * the email are rejected. With no listener set, nothing is sent and the loading state is not
     * entered.
     */
    private void checkAndLogin() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.show(mContext, getResources().getString(R.string.bisheng_web_exception_connection_failed));
            return;
        }
        String email = mEmailView.getText().toString().trim();
        String pass = mPasswordView.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(mContext, getResources().getString(R.string.username_cannot_be_null));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.show(mContext, getResources().getString(R.string.password_cannot_be_null));
            return;
        }
        if (email.contains(" ")) {
            ToastUtils.show(mContext, getResources().getString(R.string.invalid_email));
            return;
        }
        if (!validEmail(email)) {
            ToastUtils.show(mContext, getResources().getString(R.string.invalid_email));
            return;
        }
        if (mListening != null) {
            mListening.inputOk(email, pass);
            // Entered only after the request is handed off. The form stays in the loading state
            // until the owner calls reset().
            setLoging();
        }
    }

    private void setLoging() {
        // A failure to load the GIF is caught, so the clear buttons and label still switch to the
        // loading state.
        try {
            Glide.with(getContext())
                    .asGif()
                    .load(R.drawable.ic_login_loading)
                    .into(loadingView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearPw.setVisibility(View.GONE);
        clearName.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loginView.setText("登录中");
    }

    /**
     * Shows both clear buttons regardless of whether the fields contain text.
     */
    public void reset() {
        clearPw.setVisibility(View.VISIBLE);
        clearName.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loginView.setText("立即登录");
    }

    /**
     * Returns false for null or empty input. The pattern is compiled on every call.
     */
    public static boolean validEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            Pattern pattern = Pattern.compile(EMAIL_PATTERN);
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        } else {
            return false;
        }
    }


    public interface MailInputListening {
        void inputOk(String mail, String password);
    }

    /**
     * setText fires the text watchers, so the clear buttons and the button background update as if
     * the user had typed.
     */
    public void setData(String email, String pass) {
        mEmailView.setText(email);
        mPasswordView.setText(pass);
    }

    /**
     * Focus goes to the email field while it is empty, otherwise to the password field.
     */
    public void showInputKeyboard() {
        if (TextUtils.isEmpty(mEmailView.getText().toString())) {
            KeyboardUtils.requestFocusAndShowSoftKeyBoard(getContext(), mEmailView);
        } else {
            KeyboardUtils.requestFocusAndShowSoftKeyBoard(getContext(), mPasswordView);
        }
    }

    public void hideInputKeyboard() {
        KeyboardUtils.hideSoftKeyboard(getContext(), mEmailView);
        KeyboardUtils.hideSoftKeyboard(getContext(), mPasswordView);
    }

    public void setEmail(String email) {
        mEmailView.setText(email);
    }

}
