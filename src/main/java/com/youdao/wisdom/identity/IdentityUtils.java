/*
 * Offers two ways to ask for a family role: opening IdentityChooseActivity for a result, or a
 * dialog built on SimpleDialog with the same grid. The dialog's content listener works in three
 * stages. initViews builds the grid and adapter and ties the selection to the commit button's
 * alpha. initData writes a default title and subtitle, then overrides any text for which a Data
 * object supplies a non-empty value. initListeners makes the view_occupy area and cancel dismiss
 * the dialog, while commit passes the chosen Identity to the callback and then dismisses.
 */
package com.youdao.wisdom.identity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.R;
import com.youdao.wisdom.view.SimpleDialog;

public class IdentityUtils {
    /**
     * Extra key under which IdentityChooseActivity returns the chosen constant's name.
     */
    public static final String CHOOSE_IDENTITY = "choose_identity";

    /**
     * 以新页面返回会回调
     */
    public static void getIdentityByNewPage(AppCompatActivity activity, int requestCode) {
        // The choice arrives in the caller's onActivityResult under requestCode, not through a
        // listener.
        IdentityChooseActivity.goIdentityChooseActivity4Result(activity, requestCode);
    }

    public static SimpleDialog getIdentityDialog(final AppCompatActivity activity, OnIdentityChosenListener onIdentityChosenListener) {
        // With null data the dialog keeps the default title and subtitle and the layout's own
        // button texts.
        return getIdentityDialog(activity, null, onIdentityChosenListener);
    }

    public static SimpleDialog getIdentityDialog(final AppCompatActivity activity, final Data data, final OnIdentityChosenListener onIdentityChosenListener) {
        // The builder chain sets the layout and the listener whose stages fill it, then style,
        // window size and cancel options before build.
        return new SimpleDialog.Builder(activity)
                .setContentView(R.layout.view_identity_modify).setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                    // Created in initViews and read by the commit listener, which checks it for
                    // null before reading the choice.
                    private IdentityAdapter identityAdapter;

                    @Override
                    public void initViews(final SimpleDialog simpleDialog) {
                        RecyclerView rvIdentity = (RecyclerView) simpleDialog.getView(R.id.rv_identity);
                        rvIdentity.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
                        final int dp27 = UIUtils.dip2px(activity, 27);
                        rvIdentity.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                                       @NonNull RecyclerView.State state) {
                                // Same spacing rule as the choose page: a 27dp gap below each item
                                // except the last position.
                                int childAdapterPosition = parent.getChildAdapterPosition(view);
                                int itemCount = parent.getAdapter() instanceof IdentityAdapter ? ((IdentityAdapter) parent.getAdapter()).getItemCount() : 0;
                                if (childAdapterPosition == itemCount - 1) {//移除最后一项的底部间距
                                    outRect.set(0, 0, 0, 0);
                                } else {
                                    outRect.set(0, 0, 0, dp27);
                                }
                            }
                        });
                        // Captured by the item callback so the commit button's alpha changes as
                        // soon as a role is picked.
                        final TextView tvCommit = (TextView) simpleDialog.findViewById(R.id.tv_commit);
                        identityAdapter = new IdentityAdapter(activity, new IdentityAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int choosePosition) {
                                Identity currIdentity = identityAdapter.getCurrIdentity();
                                // A click always stores a position, so alpha becomes 1.0, which
                                // the commit listener requires.
                                tvCommit.setAlpha(currIdentity == null ? 0.45f : 1.0f);
                            }
                        });
                        rvIdentity.setAdapter(identityAdapter);
                    }

                    @Override
                    public void initData(final SimpleDialog simpleDialog) {
                        ((TextView) simpleDialog.getView(R.id.tv_title)).setText("请补充您的身份信息");
                        ((TextView) simpleDialog.getView(R.id.tv_subtitle)).setText("请确认您与孩子的关系");
                        // Each Data field replaces its text only when non-empty, so null or ""
                        // keeps the current text; for example, a Data with only commitText set
                        // changes just the commit button.
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.title)) {
                                ((TextView) simpleDialog.getView(R.id.tv_title)).setText(data.title);
                            }
                            if (!TextUtils.isEmpty(data.subTitle)) {
                                ((TextView) simpleDialog.getView(R.id.tv_subtitle)).setText(data.subTitle);
                            }
                            if (!TextUtils.isEmpty(data.cancelText)) {
                                ((TextView) simpleDialog.getView(R.id.tv_cancel)).setText(data.cancelText);
                            }
                            if (!TextUtils.isEmpty(data.commitText)) {
                                ((TextView) simpleDialog.getView(R.id.tv_commit)).setText(data.commitText);
                            }
                        }


                    }

                    @Override
                    public void initListeners(final SimpleDialog simpleDialog) {
                        // One listener shared by the view_occupy area and the cancel button; both
                        // only dismiss the dialog and never call the chosen-identity callback.
                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                simpleDialog.dismiss();
                            }
                        };
                        simpleDialog.getView(R.id.view_occupy).setOnClickListener(onClickListener);
                        simpleDialog.getView(R.id.tv_cancel).setOnClickListener(onClickListener);
                        simpleDialog.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A dimmed commit ignores taps and leaves the dialog open.
                                if (v.getAlpha() != 1.0f) {
                                    return;
                                }
                                if (identityAdapter != null) {
                                    Identity currIdentity = identityAdapter.getCurrIdentity();
                                    // With no choice the dialog also stays open.
                                    if (currIdentity == null) {
                                        return;
                                    }
                                    if (onIdentityChosenListener != null) {
                                        onIdentityChosenListener.onIdentityChosen(currIdentity);
                                    }

                                }
                                // Reached after the callback, or when the adapter is null, in
                                // which case the dialog closes with no callback.
                                simpleDialog.dismiss();
                            }
                        });
                    }
                })
                .style(R.style.BottomSimpleDialog).windowWidth(Integer.MAX_VALUE).windowHeight(Integer.MAX_VALUE)
                .cancelable(true).cancelOnTouchout(true)
                .build();
    }

    /**
     * Called only from the dialog's commit, with a non-null role, before the dialog is dismissed.
     */
    public interface OnIdentityChosenListener {
        public void onIdentityChosen(Identity identity);
    }

    /**
     * Optional text overrides for the dialog; each setter returns this for chaining, and null or
     * empty fields keep the defaults.
     */
    public static class Data {
        private String title;
        private String subTitle;
        private String cancelText;
        private String commitText;

        public Data() {
        }

        public Data(String title, String subTitle, String cancelText, String commitText) {
            this.title = title;
            this.subTitle = subTitle;
            this.cancelText = cancelText;
            this.commitText = commitText;
        }

        public String getTitle() {
            return title;
        }

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public Data setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public String getCancelText() {
            return cancelText;
        }

        public Data setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public String getCommitText() {
            return commitText;
        }

        public Data setCommitText(String commitText) {
            this.commitText = commitText;
            return this;
        }
    }
}
