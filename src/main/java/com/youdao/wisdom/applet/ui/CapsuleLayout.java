/*
 * Provides a capsule bar whose "more" button opens a MenuPanelPop and whose exit button finishes
 * the hosting Activity. Menu data arrive through onMenuDataRequestComplete and are stored. The
 * click handler reads the stored data, so "more" does nothing until a non-empty list has arrived.
 * Each button reacts to at most one click per second.
 */
package com.youdao.wisdom.applet.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.youdao.luna.basewebapp.ydk.DictYDKManager;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.inteface.OnMenuDataRequestComplete;
import com.youdao.wisdom.applet.model.Menus;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class CapsuleLayout extends RelativeLayout implements OnMenuDataRequestComplete {
    /**
     * Runs during construction and casts the context to Activity, so this view must be created
     * with an Activity context or construction throws ClassCastException.
     */
    MenuPanelPop menuPanelPop = new MenuPanelPop((Activity) getContext());
    private String menuPanelPopTitle;
    private Menus menus;

    public CapsuleLayout(Context context) {
        super(context);
    }

    public CapsuleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CapsuleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RxView.clicks(findViewById(R.id.iv_more))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (menus != null && menus.menus != null && !menus.menus.isEmpty()) {
                        // The panel is rebound on every open, so it shows the most recently
                        // received title and entries.
                        menuPanelPop.bindData(menuPanelPopTitle,menus.menus);
                        menuPanelPop.showPopupWindow(this);
                    }
                });
        RxView.clicks(findViewById(R.id.iv_exit))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The instanceof test alone already rejects a null context.
                    if (getContext() != null && getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                });
    }

    @Override
    public void onMenuDataRequestComplete(String title, Menus menus) {
        if (menus != null && menus.menus != null && !menus.menus.isEmpty()) {
            // Indexes are assigned before any removal, so the remaining entries keep their
            // original positions: for A, "添加到桌面", B the indexes are 0, 1, 2, and after removal A
            // keeps 0 and B keeps 2.
            int i = 0;
            for (Iterator<Menus.Menu> iterator = menus.menus.iterator(); iterator.hasNext(); ) {
                Menus.Menu menu = iterator.next();
                menu.setIndex(i++);
                // The pattern has no regex metacharacters, so this matches only a title equal to
                // that exact text.
                if (menu.title.matches("添加到桌面")) {
                    iterator.remove();
                }
            }
        }
        // Stored even when null or empty; the "more" click then shows nothing.
        this.menus = menus;
        menuPanelPopTitle = title;
    }

    /**
     * Forwarded to the panel, which needs it to report item clicks.
     */
    public void setYdkManager(DictYDKManager dictYDKManager){
        menuPanelPop.setYdkManager(dictYDKManager);
    }
}
