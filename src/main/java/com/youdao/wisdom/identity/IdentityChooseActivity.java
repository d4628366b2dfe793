/*
 * Full-screen page for picking a family role and returning the choice to the caller.
 * goIdentityChooseActivity4Result starts it for a result. initViews lays the roles out in a
 * three-column grid with bottom spacing and links the commit button's alpha to the selection. The
 * commit listener puts the chosen constant's name under IdentityUtils.CHOOSE_IDENTITY, sets
 * RESULT_OK and finishes, so leaving without committing sets no result.
 */
package com.youdao.wisdom.identity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.utils.UIUtils;
import com.youdao.wisdom.R;
import com.youdao.wisdom.databinding.ActivityIdentityChooseBinding;
import com.youdao.wisdombase.WisdomNormalActivity;

public class IdentityChooseActivity extends WisdomNormalActivity<ActivityIdentityChooseBinding> {
    private IdentityAdapter identityAdapter;

    public IdentityChooseActivity() {
    }

    public static void goIdentityChooseActivity4Result(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(activity, IdentityChooseActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        // Three columns, scrolling vertically.
        mContentBinding.rvIdentity.setLayoutManager(new GridLayoutManager(IdentityChooseActivity.this, 3, RecyclerView.VERTICAL, false));
        final int dp27 = UIUtils.dip2px(IdentityChooseActivity.this, 27);
        mContentBinding.rvIdentity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every item gets a 27dp bottom gap except the last adapter position: with seven
                // roles, positions 0 to 5 get the gap and position 6 gets none.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int itemCount = parent.getAdapter() instanceof IdentityAdapter ? ((IdentityAdapter) parent.getAdapter()).getItemCount() : 0;
                if (childAdapterPosition == itemCount - 1) {//移除最后一项的底部间距
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, dp27);
                }
            }
        });
        // Alpha doubles as the enabled state. A click always stores a position, so this sets alpha
        // to 1.0, which the commit listener treats as enabled.
        identityAdapter = new IdentityAdapter(IdentityChooseActivity.this, new IdentityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int choosePosition) {
                Identity currIdentity = identityAdapter.getCurrIdentity();
                mContentBinding.tvCommit.setAlpha(currIdentity == null ? 0.45f : 1.0f);
            }
        });
        mContentBinding.rvIdentity.setAdapter(identityAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mContentBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any alpha other than exactly 1.0 means no choice has been made yet, so the tap
                // is ignored.
                if (mContentBinding.tvCommit.getAlpha() != 1.0f) {
                    return;
                }
                if (identityAdapter != null) {
                    Identity currIdentity = identityAdapter.getCurrIdentity();
                    if (currIdentity == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    // Sends the enum constant's name, such as FATHER, rather than serverName; the
                    // caller can recover the constant with Identity.valueOf.
                    intent.putExtra(IdentityUtils.CHOOSE_IDENTITY, currIdentity.name());
                    IdentityChooseActivity.this.setResult(RESULT_OK, intent);
                    IdentityChooseActivity.this.finish();
                }

            }
        });
    }

    /**
     * This page shows no right toolbar option.
     */
    @Override
    public boolean isRightOptionsExits() {
        return false;
    }

    @Override
    public int getMainContentViewLayoutId() {
        return R.layout.activity_identity_choose;
    }
}
