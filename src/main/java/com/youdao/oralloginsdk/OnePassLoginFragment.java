/*
 * Shows the one-tap phone login panel: a looping loading animation while the number is fetched,
 * then the number and an active login button. It shares OnePassLoginViewModel with its activity
 * and reacts to three LiveData values. A fetched number fills the view, while a failed number,
 * ticket or token result removes the fragment; the ticket and token failures also show a toast and
 * log a monitor event. A five-second timer started in onStart dismisses the panel if no number has
 * arrived, and each dismissal also notifies the ActionListener when one is set.
 */
package com.youdao.oralloginsdk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.netease.urs.android.sfl.SdkHelper;
import com.youdao.baseapp.net.apimonitor.ApiMonitor;
import com.youdao.oralloginsdk.entity.OnePassLoginResult;
import com.youdao.oralloginsdk.utils.CommonUtil;
import com.youdao.oralloginsdk.utils.ToastUtil;
import com.youdao.oralloginsdk.widget.LoginPrivacyCheckView;

public class OnePassLoginFragment extends Fragment implements View.OnClickListener {

    private OnePassLoginViewModel viewModel;
    private TextView telephone;
    private TextView login;
    private LinearLayout use_other_login;
    private LoginPrivacyCheckView loginPrivacyCheckView;
    private LottieAnimationView loading;

    /**
     * Operator reported by SdkHelper; it is looked up only while still null and is handed to the
     * privacy check view.
     */
    private SdkHelper.OperatorType loginType;

    /**
     * Null until the view model delivers a number; both the login tap and the timeout check it.
     */
    private String mPhoneNumber;

    private CountDownTimer timer;

    /**
     * Set when a login starts, so any further login taps are ignored.
     */
    private boolean isFirst = false;

    private ActionListener actionListener;

    public interface ActionListener {
        void onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onePassView = inflater.inflate(R.layout.fragment_one_pass_login, container, false);
        telephone = onePassView.findViewById(R.id.telephone);
        login = onePassView.findViewById(R.id.login);
        loginPrivacyCheckView = onePassView.findViewById(R.id.login_privacy_check_view);
        loading = onePassView.findViewById(R.id.loading);
        use_other_login = onePassView.findViewById(R.id.use_other_login);
        return onePassView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        use_other_login.setOnClickListener(this);
        telephone.setOnClickListener(this);
        login.setOnClickListener(this);
        loading.setAnimation("lottie/ic_login_page_loading.json");
        loading.setRepeatCount(LottieDrawable.INFINITE);
        loading.playAnimation();

        // Called again when the number arrives; once loginType is non-null, the null check makes
        // later calls do nothing.
        checkLoginType();

        // Scoped to the activity rather than the fragment, so its values outlive this fragment and
        // are shared with anything else using the activity's view model.
        viewModel = new ViewModelProvider(getActivity()).get(OnePassLoginViewModel.class);
        // Observing with the view lifecycle owner stops these callbacks after onDestroyView.
        viewModel.getPhoneNumber().observe(getViewLifecycleOwner(), new Observer<OnePassLoginResult>() {
            @Override
            public void onChanged(OnePassLoginResult onePassLoginResult) {
                if (onePassLoginResult.isSuccess()) {
                    checkLoginType();
                    setPhoneNumber(onePassLoginResult.result);
                } else {
                    dismiss();
                }
            }
        });

        viewModel.getTicket().observe(getViewLifecycleOwner(), new Observer<OnePassLoginResult>() {
            @Override
            public void onChanged(OnePassLoginResult onePassLoginResult) {
                if (!onePassLoginResult.isSuccess()) {
                    ToastUtil.show(getActivity(), R.string.onepass_login_failure);
                    dismiss();

                    // Encodes the code and message into the detail string; for example, code -1
                    // with message timeout gives ticket_failed_code_-1_errorMsg_timeout.
                    ApiMonitor.doApiFailedEvent("one_pass_login", System.currentTimeMillis(),
                            String.format("ticket_failed_code_%s_errorMsg_%s", onePassLoginResult.code, onePassLoginResult.msg), null,null,null,null);
                }
            }
        });

        viewModel.getToken().observe(getViewLifecycleOwner(), new Observer<OnePassLoginResult>() {
            @Override
            public void onChanged(OnePassLoginResult onePassLoginResult) {
                if (!onePassLoginResult.isSuccess()) {
                    ToastUtil.show(getActivity(), R.string.onepass_login_failure);
                    dismiss();
                    ApiMonitor.doApiFailedEvent("one_pass_login", System.currentTimeMillis(),
                            String.format("token_failed_code_%s_errorMsg_%s", onePassLoginResult.code, onePassLoginResult.msg), null,null,null,null);
                }
            }
        });

    }

    private void checkLoginType() {
        if (getActivity() != null && loginType == null) {
            loginType = SdkHelper.getOperatorType(getActivity());
            loginPrivacyCheckView.setOperator(loginType);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels any earlier timer so that restarting the fragment does not leave two running.
        // The 5000 ms timer ticks every 1000 ms, and the ticks do nothing.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only a missing number dismisses the panel; once setPhoneNumber has run, the
                // panel stays open.
                if (mPhoneNumber == null) {
                    dismiss();
                }
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that CommonUtil.isFastClick reports as coming too quickly.
        if (CommonUtil.isFastClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.use_other_login) {
            dismiss();
        } else if (id == R.id.login) {
            // True when a number is present. Login starts only then, only before the first
            // attempt, and only if the privacy check view reports it is checked.
            boolean empty = mPhoneNumber != null;
            if (empty && !isFirst){
                boolean isCheck = loginPrivacyCheckView.isChecked(true);
                if (!isCheck) {
                    return;
                }
                // Set before calling login, so a second tap during the request cannot start
                // another attempt.
                isFirst = true;
                if (viewModel != null) {
                    viewModel.login();
                }
            }
        }
    }

    private void dismiss() {
        // The timer and LiveData callbacks can call this at any time. isAdded stops a second
        // removal, and commitAllowingStateLoss lets the removal go through even after state has
        // been saved.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }
        if (actionListener != null) {
            actionListener.onDismiss();
        }

    }

    /**
     * Stops and hides the loading animation, shows the number and switches the login button to its
     * blue background. Storing mPhoneNumber is what enables the login tap and keeps the timer from
     * dismissing the panel.
     */
    private void setPhoneNumber(String phone) {
        loading.cancelAnimation();
        loading.setVisibility(View.GONE);
        telephone.setText(phone);
        login.setBackgroundResource(R.drawable.shape_button_bg_blue);
        mPhoneNumber = phone;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
