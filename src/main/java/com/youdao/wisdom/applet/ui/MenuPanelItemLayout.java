/*
 * Displays one entry of the menu panel as an icon loaded with Glide next to a title. The child
 * views are found in onFinishInflate, so bindData must come after inflation. An entry with missing
 * data is hidden entirely.
 */
package com.youdao.wisdom.applet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youdao.tools.StringUtils;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.model.Menus;

public class MenuPanelItemLayout extends RelativeLayout {
    public MenuPanelItemLayout(Context context) {
        super(context);
    }

    public MenuPanelItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuPanelItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView ivMenuIcon;
    private TextView tvMenuText;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivMenuIcon = findViewById(R.id.iv_menu_icon);
        tvMenuText = findViewById(R.id.tv_menu_text);
    }

    public void bindData(Menus.Menu menu) {

        // Posted so the visibility and content changes run on the UI thread after pending work.
        post(()->{
            // Both an icon and a title are required. Otherwise the item becomes GONE and takes no
            // space. A later bind with complete data makes it VISIBLE again.
            if (menu == null || StringUtils.isEmpty(menu.icon) || StringUtils.isEmpty(menu.title)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                Glide.with(this).load(menu.icon).into(ivMenuIcon);
                tvMenuText.setText(menu.title);
            }
        });
    }
}
