/*
 * Shows one step of a multi-step profile setup inside one shared layout, picked by the inherited
 * currStep: gender (0), stage tags (1 and 2), nickname (3) and role (4). Gender, log tag and
 * nickname are written into currChildInfo, and onCurrStepFinished reports the finished step to the
 * base activity. When childyid equals the signed-in user's yid, the user's own profile is saved;
 * otherwise a child profile is saved under childyid. Server calls go through AccountService on the
 * io scheduler, results come back on the main thread, and each subscription is registered with
 * addDisposable. TagAdapter lays tags out two per row and reports taps through
 * OnTagChosenCallback.
 */
package com.youdao.wisdom.childinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.net.ProviderFactory;
import com.youdao.baseapp.utils.KeyboardUtils;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.R;
import com.youdao.wisdom.component.WisdomUser;
import com.youdao.wisdom.databinding.ActivityChildinfoOneBinding;
import com.youdao.wisdom.services.AccountService;
import com.youdao.wisdom.tag.TagNode;
import com.youdao.wisdombase.base.Utils;
import com.youdao.wisdombase.service.CommonErrorResult;
import com.youdao.wisdombase.service.SimpleResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChildInfoDetailActivity extends ChildInfoActivity<ActivityChildinfoOneBinding> {

    /**
     * Reads currStep, currStepNum, currNodes, currChildInfo and childyid, so they must be filled
     * before this runs; each case makes its own section of the shared layout visible and wires
     * only that section's listeners.
     */
    @Override
    protected void initViews() {
        mContentBinding.tvTitle.setText(R.string.step_child_info);
        // The isEmpty check lets a null or empty childyid keep the child title instead of throwing
        // on equals.
        if (!TextUtils.isEmpty(childyid) && childyid.equals(AppContext.user().getYid())) {
            mContentBinding.tvTitle.setText(R.string.step_user_info);
        }
        // Applies the shared 20-word limit helper to the nickname field on every step, even when
        // the nickname section stays hidden.
        Utils.setEditTextWordNumber(this, mContentBinding.etInputName, 20, null);
        // Hidden by default; only the tag steps (1 and 2) show it again.
        mContentBinding.tvStepSubTip.setVisibility(View.GONE);
        switch (currStep) {
            case 0:
                // Reuses the two head cards that the role step also uses, here relabelled as male
                // and female; a tap is handled in onClick, which records the gender and finishes
                // the step at once.
                mContentBinding.llStepOne.setVisibility(View.VISIBLE);
                mContentBinding.llGenderMale.setOnClickListener(this);
                mContentBinding.llGenderFemale.setOnClickListener(this);
                mContentBinding.tvStepTip.setText(getString(R.string.step_tip_gender, currStepNum));
                mContentBinding.ivHeadParent.setImageResource(R.drawable.gender_male);
                mContentBinding.ivHeadChild.setImageResource(R.drawable.gender_female);
                mContentBinding.tvParentText.setText(R.string.gender_male);
                mContentBinding.tvChildText.setText(R.string.gender_female);
                break;
            case 1:
            case 2:
                // Steps 1 and 2 share the tag list and the tag-choice handling; only the tip
                // string differs.
                mContentBinding.rvStepTwo.setVisibility(View.VISIBLE);
                mContentBinding.rvStepTwo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                mContentBinding.rvStepTwo.setAdapter(new TagAdapter(currNodes).setOnTagChosenCallback(new OnTagChosenCallback() {
                    @Override
                    public void onTagChosen(TagNode tagNode) {
                        // A type-1 tag stores its log tag's server name and reports step 2 as
                        // finished instead of currStep, so on step 1 such a tag is passed on as if
                        // the second tag step had ended; other tags report the current step.
                        if (tagNode.getType() == 1) {
                            currChildInfo.setLogTag(tagNode.getLogTag().serverName());
                            onCurrStepFinished(2, tagNode);
                        } else {
                            onCurrStepFinished(currStep, tagNode);
                        }
                    }
                }));
                mContentBinding.tvStepTip.setText(currStep == 1 ?
                        getString(R.string.step_tip_stage_one, currStepNum) :
                        getString(R.string.step_tip_stage_two, currStepNum));
                mContentBinding.tvStepSubTip.setVisibility(View.VISIBLE);
                break;
            case 3:
                mContentBinding.llStepThree.setVisibility(View.VISIBLE);
                // Every text change calls refreshCommit, so the commit button stays enabled only
                // while the field is non-empty.
                mContentBinding.etInputName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        refreshCommit();
                    }
                });
                mContentBinding.ivDelete.setOnClickListener(this);
                // Grows the delete icon's touch area by 10dp, converted to pixels for this screen.
                UIUtils.setTouchDelegate(mContentBinding.ivDelete, UIUtils.dip2px(this, 10.0F));
                mContentBinding.cvCommit.setOnClickListener(this);
                mContentBinding.tvStepTip.setText(getString(R.string.step_tip_nickname, currStepNum));
                // Entering this step already saves the gender and log tag gathered so far, sending
                // whatever nickname currChildInfo holds at that point; the commit button in
                // onClick later sends the same request with the typed name.
                if (childyid.equals(AppContext.user().getYid())) {
                    mContentBinding.tvStepTip.setText(getString(R.string.step_tip_user_nickname, currStepNum));
                    addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveUserProfileInfo(currChildInfo.getNickname(), null, currChildInfo.getGender(), null, currChildInfo.getLogTag(), null, null)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SimpleResult>() {
                                @Override
                                public void accept(SimpleResult simpleResult) throws Exception {
                                    // Only result code 0 records the statistics event keyed by the
                                    // log tag; other codes and errors show nothing to the user.
                                    if (simpleResult.getCode() == 0) {
                                        AppContext.doActionStatistics(
                                                new String[]{"tpye", currChildInfo.getLogTag()},
                                                "user_student_log_tag");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }));
                } else {
                    // The child save takes gender, log tag, childyid and nickname in that order,
                    // unlike the user save, which takes nickname first and fills unused fields
                    // with null.
                    addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveChildProfile4First(currChildInfo.getGender(), currChildInfo.getLogTag(), childyid, currChildInfo.getNickname())).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SimpleResult>() {
                                @Override
                                public void accept(SimpleResult simpleResult) throws Exception {
                                    if (simpleResult.getCode() == 0) {
                                        AppContext.doActionStatistics(
                                                new String[]{"tpye", currChildInfo.getLogTag()},
                                                "child_log_tag");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            }));
                }

                break;
            case 4:
                // The title is replaced with the role string here, overriding both titles set
                // above.
                mContentBinding.tvTitle.setText(R.string.step_user_role);
                mContentBinding.llStepRole.setVisibility(View.VISIBLE);
                mContentBinding.rlParent.setOnClickListener(this);
                mContentBinding.rlChild.setOnClickListener(this);
                mContentBinding.tvStepTip.setText(getString(R.string.step_tip_role));
                mContentBinding.cvRoleCommit.setOnClickListener(this);
                // Commit stays disabled and faded to 0.4 until a role card is tapped; onClick then
                // enables it at full alpha.
                mContentBinding.cvRoleCommit.setEnabled(false);
                mContentBinding.cvRoleCommit.setAlpha(0.4F);
                mContentBinding.ivHeadParent.setImageResource(R.drawable.identity_parent);
                mContentBinding.ivHeadChild.setImageResource(R.drawable.identity_student);
                mContentBinding.tvParentText.setText(R.string.identity_parent);
                mContentBinding.tvChildText.setText(R.string.identity_student);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a flat tag list onto rows of two. checkedNode is the one selection across all rows, and
     * the adapter keeps the list it was given rather than a copy.
     */
    static class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
        private ArrayList<TagNode> nodes;
        /**
         * Compared with equals during binding, so each card whose node equals it shows checked
         * after any rebind.
         */
        private TagNode checkedNode;
        private OnTagChosenCallback onTagChosenCallback;


        public TagAdapter(ArrayList<TagNode> nodes) {
            this.nodes = nodes;
        }

        class TagViewHolder extends RecyclerView.ViewHolder {
            private final CheckBox tvSubCardOne;
            private final CheckBox tvSubCardTwo;

            public TagViewHolder(View itemView) {
                super(itemView);
                tvSubCardOne = itemView.findViewById(R.id.tv_sub_card_one);
                tvSubCardTwo = itemView.findViewById(R.id.tv_sub_card_two);

            }
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycleview_tag, viewGroup, false);
            TagViewHolder tagViewHolder = new TagViewHolder(view);
            // Both cards share one listener; the chosen node is read from the view tag set in
            // onBindViewHolder, so a recycled holder needs no new listener.
            tagViewHolder.tvSubCardOne.setOnClickListener(onSubCardClickListener);
            tagViewHolder.tvSubCardTwo.setOnClickListener(onSubCardClickListener);
            return tagViewHolder;
        }

        // Each row shows two tags side by side
        @Override
        public void onBindViewHolder(TagViewHolder tagViewHolder, int position) {
            // Card two is hidden first because a recycled holder may still show the previous row;
            // it reappears only when the partner index exists. With 5 nodes, row 2 binds index 4,
            // index 5 is out of range, and card two stays INVISIBLE, keeping its space so card one
            // stays the same width.
            tagViewHolder.tvSubCardTwo.setVisibility(View.INVISIBLE);
            TagNode node = nodes.get(position * 2);
            tagViewHolder.tvSubCardOne.setTag(node);
            tagViewHolder.tvSubCardOne.setText(node.getName());
            tagViewHolder.tvSubCardOne.setVisibility(View.VISIBLE);
            tagViewHolder.tvSubCardOne.setChecked(node.equals(checkedNode));
            if ((position * 2 + 1) < nodes.size()) {
                node = nodes.get(position * 2 + 1);
                tagViewHolder.tvSubCardTwo.setTag(node);
                tagViewHolder.tvSubCardTwo.setText(node.getName());
                tagViewHolder.tvSubCardTwo.setVisibility(View.VISIBLE);
                tagViewHolder.tvSubCardTwo.setChecked(node.equals(checkedNode));
            }
        }

        @Override
        public int getItemCount() {
            // Float division rounded up gives one row per pair plus one for an odd leftover: 5
            // nodes is 2.5, so 3 rows; 4 nodes gives 2; an empty list gives 0.
            return (int) Math.ceil(1.0F * nodes.size() / 2);
        }

        private final View.OnClickListener onSubCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag instanceof TagNode) {
                    // The callback runs before the redraw, and notifyDataSetChanged rebinds every
                    // row so the checked state of the previous choice, which the CheckBox toggled
                    // on its own, is reset from checkedNode.
                    checkedNode = (TagNode) tag;
                    if (onTagChosenCallback != null) {
                        onTagChosenCallback.onTagChosen(checkedNode);
                    }
                    notifyDataSetChanged();
                }
            }
        };

        /**
         * Returns this so the callback can be chained onto the constructor, as initViews does.
         */
        public TagAdapter setOnTagChosenCallback(OnTagChosenCallback onTagChosenCallback) {
            this.onTagChosenCallback = onTagChosenCallback;
            return this;
        }
    }

    /**
     * Called once per tap with the tapped node, after checkedNode is updated.
     */
    public interface OnTagChosenCallback {
        void onTagChosen(TagNode tagNode);
    }

    /**
     * An empty field gives a disabled button at 0.4 alpha, any text gives an enabled one at full
     * alpha; it runs from initData and after each text change, whichever step is shown.
     */
    private void refreshCommit() {
        if (TextUtils.isEmpty(mContentBinding.etInputName.getText())) {
            mContentBinding.cvCommit.setEnabled(false);
            mContentBinding.cvCommit.setAlpha(0.4F);
        } else {
            mContentBinding.cvCommit.setEnabled(true);
            mContentBinding.cvCommit.setAlpha(1);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, then the id decides which step's action
        // applies.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_parent) {
            // Exactly one choose mark is visible after either tap; cv_role_commit later reads the
            // parent mark's visibility to pick the identity.
            mContentBinding.ivParentChoose.setVisibility(View.VISIBLE);
            mContentBinding.ivChildChoose.setVisibility(View.INVISIBLE);
            mContentBinding.cvRoleCommit.setEnabled(true);
            mContentBinding.cvRoleCommit.setAlpha(1.0f);
        } else if (id == R.id.rl_child) {
            mContentBinding.ivChildChoose.setVisibility(View.VISIBLE);
            mContentBinding.ivParentChoose.setVisibility(View.INVISIBLE);
            mContentBinding.cvRoleCommit.setEnabled(true);
            mContentBinding.cvRoleCommit.setAlpha(1.0f);
        } else if (id == R.id.ll_gender_male) {
            // Gender is stored as "1" for male and "2" for female, then the step finishes without
            // a commit button.
            currChildInfo.setGender("1");
            mContentBinding.ivMaleChoose.setVisibility(View.VISIBLE);
            mContentBinding.ivFemaleChoose.setVisibility(View.INVISIBLE);
            onCurrStepFinished();
        } else if (id == R.id.ll_gender_female) {
            currChildInfo.setGender("2");
            mContentBinding.ivFemaleChoose.setVisibility(View.VISIBLE);
            mContentBinding.ivMaleChoose.setVisibility(View.INVISIBLE);
            onCurrStepFinished();
        } else if (id == R.id.iv_delete) {
            // Clearing the field triggers the text watcher, which disables the commit button.
            mContentBinding.etInputName.setText("");
        } else if (id == R.id.cv_commit) {
            // The typed name is stored before the request so both save branches send it, and the
            // loading view shown next is hidden in each result and error handler.
            currChildInfo.

                    setNickname(mContentBinding.etInputName.getText().toString());
            showDefaultLoading();
            if (childyid.equals(AppContext.user().getYid())) {
                addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveUserProfileInfo(currChildInfo.getNickname(), null, currChildInfo.getGender(), null, currChildInfo.getLogTag(), null, null)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SimpleResult>() {
                            @Override
                            public void accept(SimpleResult simpleResult) throws Exception {
                                hideDefaultLoading();
                                int code = simpleResult.getCode();
                                // Code 0 confirms, copies gender and nickname into the local user
                                // profile singleton and finishes the step. Codes 700 and 701 show
                                // a nickname message and reopen the keyboard on the field for
                                // another try; 704 shows an avatar message; any other code shows
                                // service_error with the code unless isErrorProcessed() is true.
                                if (code == 0) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.commit_success);
                                    //提交成功刷新本地
                                    WisdomUser.WisdomUserProfile.INSTANCE.setGenderInternal(currChildInfo.getGender());
                                    WisdomUser.WisdomUserProfile.
                                            INSTANCE.setNickName(currChildInfo.getNickname());
                                    onCurrStepFinished();
                                } else if (code == 700) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.nick_name_occupy);
                                    KeyboardUtils.showSoftKeyBoard(ChildInfoDetailActivity.this, mContentBinding.etInputName);
                                } else if (code == 701) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.nick_name_illegal);
                                    KeyboardUtils.showSoftKeyBoard(ChildInfoDetailActivity.this, mContentBinding.etInputName);
                                } else if (code == 704) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.avatar_invalid);
                                } else if (!simpleResult.isErrorProcessed()) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, getString(R.string.service_error, code));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideDefaultLoading();
                                // A failed request shows a fixed message and leaves the user on
                                // this step to try again.
                                ToastUtils.show(ChildInfoDetailActivity.this, "服务异常，请重试");
                            }
                        }));
            } else {
                // Same result codes as the user branch, but success does not change the local user
                // profile, since the saved profile is not the signed-in user's.
                addDisposable(CommonErrorResult.wrapObservableCompat(ProviderFactory.getNetServiceProvider().get(AccountService.class).saveChildProfile4First(currChildInfo.getGender(), currChildInfo.getLogTag(), childyid, currChildInfo.getNickname())).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<SimpleResult>() {
                            @Override
                            public void accept(SimpleResult simpleResult) throws Exception {
                                hideDefaultLoading();
                                int code = simpleResult.getCode();
                                if (code == 0) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, "提交成功");
                                    onCurrStepFinished();
                                } else if (code == 700) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.nick_name_occupy);
                                    KeyboardUtils.showSoftKeyBoard(ChildInfoDetailActivity.this, mContentBinding.etInputName);
                                } else if (code == 701) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.nick_name_illegal);
                                    KeyboardUtils.showSoftKeyBoard(ChildInfoDetailActivity.this, mContentBinding.etInputName);
                                } else if (code == 704) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, R.string.avatar_invalid);
                                } else if (!simpleResult.isErrorProcessed()) {
                                    ToastUtils.show(ChildInfoDetailActivity.this, getString(R.string.service_error, code));
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideDefaultLoading();
                                ToastUtils.show(ChildInfoDetailActivity.this, "服务异常，请重试");
                            }
                        }));
            }
        } else if (id == R.id.cv_role_commit) {
            // Commit is only enabled after a card is picked, so a hidden parent mark means the
            // child card was chosen and the identity sent is "student".
            String identity = (mContentBinding.ivParentChoose.getVisibility() == View.VISIBLE) ?
                    "parent" : "student";
            addDisposable(
                    CommonErrorResult.wrapObservableCompat(
                            ProviderFactory.getNetServiceProvider()
                                    .get(AccountService.class).saveIdentity(identity)).
                            subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<SimpleResult>() {
                                @Override
                                public void accept(SimpleResult simpleResult) throws Exception {
                                    hideDefaultLoading();
                                    // On success the identity is stored locally and the screen
                                    // finishes; a new ChildInfoActivity for the signed-in user's
                                    // own yid starts only when hasProfile is false and the
                                    // identity is "student".
                                    if (simpleResult.getCode() == 0) {
                                        WisdomUser.WisdomUserProfile.INSTANCE.
                                                setIdentity(WisdomUser.Identity.
                                                        getIdentityByServerName(identity));
                                        finish();
                                        if (!hasProfile) {
                                            if ("student".equals(identity)) {
                                                ChildInfoActivity.goStartChildInfoActivity(ChildInfoDetailActivity.this, AppContext.user().getYid());
                                            }
                                        }
                                    } else {
                                        // A non-zero code keeps the screen open with a fixed
                                        // failure message.
                                        ToastUtils.show(ChildInfoDetailActivity.this, "提交失败，请重试！");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A request error closes the screen without storing the
                                    // identity locally.
                                    hideDefaultLoading();
                                    finish();
                                }
                            }));
            showDefaultLoading();
        }
    }

    @Override
    protected void initData() {
        refreshCommit();
    }

    @Override
    public void onBackPressed() {
        // Back is blocked on the gender step and the role step
        if (currStep != 0 && currStep != 4) {
            super.onBackPressed();
        }
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_childinfo_one;
    }
}
