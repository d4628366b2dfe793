package com.youdao.oralloginsdk;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Changes the phone number bound to the account: hosts ChangeBindPhoneStep2, which takes the new
 * number and its SMS code. The current number comes in the "phone" extra and is handed on.
 */
public class ChangeTeleActivity extends AppCompatActivity {
    private static final String TAG_STEP = "change_tele_step";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            ChangeBindPhoneStep2 step = new ChangeBindPhoneStep2();
            Bundle args = new Bundle();
            args.putString("phone", getIntent().getStringExtra("phone"));
            step.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, step, TAG_STEP)
                    .commit();
        }
    }

    /**
     * The step takes back first (it goes from the code pane back to the number pane); otherwise the
     * screen closes.
     */
    @Override
    public void onBackPressed() {
        Fragment step = getSupportFragmentManager().findFragmentByTag(TAG_STEP);
        if (step instanceof FragmentNavigation && ((FragmentNavigation) step).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
