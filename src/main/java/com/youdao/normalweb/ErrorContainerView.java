/*
 * Shows an error placeholder of icon, title and subtitle that switches between a server-error look
 * and a network-error look from a status code. Its three children are found by id once inflation
 * finishes.
 */
package com.youdao.normalweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class ErrorContainerView extends FrameLayout {

    private ImageView mIvIcon;
    private TextView mTvTitle, mTvSubTitle;

    public ErrorContainerView(Context context) {
        super(context);
    }

    public ErrorContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The three views must exist in the inflated children; setCode and reset dereference them
        // without null checks, so neither may be called before inflation completes.
        mIvIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_subtitle);
    }

    public void setCode(int code){
        // Only codes 500 to 599 count as server errors. For example 503 picks the server images,
        // while 404, 0 or a negative code fall back to the network-error look.
        if (code > 499 && code < 600) {
            mIvIcon.setImageResource(R.drawable.no_server_error);
            mTvTitle.setText(R.string.no_server_title);
            mTvSubTitle.setText(R.string.no_server_subtitle);
        } else {
            mIvIcon.setImageResource(R.drawable.no_net_error);
            mTvTitle.setText(R.string.no_net_title);
            mTvSubTitle.setText(R.string.no_net_subtitle);
        }
    }

    /**
     * Restores the same network-error look that setCode uses for non-5xx codes.
     */
    public void reset(){
        mIvIcon.setImageResource(R.drawable.no_net_error);
        mTvTitle.setText(R.string.no_net_title);
        mTvSubTitle.setText(R.string.no_net_subtitle);
    }
}
