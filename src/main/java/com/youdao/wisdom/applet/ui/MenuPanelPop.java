/*
 * Shows a full-screen popup with a title and at most two menu items over a translucent background.
 * The constructor inflates the layout, wires the close button and caches the two item slots.
 * bindData fills the slots from a list, and each shown slot reports its entry's index to the
 * DictYDKManager when clicked. showPopupWindow toggles between showing and dismissing. Without a
 * manager set through setYdkManager, item clicks do nothing and the panel stays open.
 */
package com.youdao.wisdom.applet.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.youdao.luna.basewebapp.ydk.DictYDKManager;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.model.Menus;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MenuPanelPop extends PopupWindow {
    private MenuPanelItemLayout[] menuPanelItemLayouts;
    private TextView tvTitle;
    private DictYDKManager dictYDKManager;

    public MenuPanelPop(Activity context) {
        final View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_menu_panel_pop, null);
        setContentView(contentView);
        // MATCH_PARENT on both axes makes the popup cover the whole window. Being focusable lets
        // it take key events such as back.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The ARGB color has alpha 0x66 out of 0xFF, so the content behind shows through dimmed.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#663A3B52"));
        setBackgroundDrawable(dw);
        RxView.clicks(contentView.findViewById(R.id.iv_close))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dismiss();
                });
        findMenuItem();
    }

    private void findMenuItem() {
        // Only two slots exist, so any entries after the second are never shown.
        menuPanelItemLayouts = new MenuPanelItemLayout[]{getContentView().findViewById(R.id.menu_item_0), getContentView().findViewById(R.id.menu_item_1)};
        tvTitle = getContentView().findViewById(R.id.tv_title);
    }

    public void showPopupWindow(View view) {
        // A second call while the panel is showing dismisses it. Otherwise it is shown at offset
        // 0,0 from the top-left of the window.
        if (!isShowing()) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            showAtLocation(view, Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            dismiss();
        }
    }

    public void bindData(String title, List<Menus.Menu> menu) {
        // An empty or null list closes the panel instead of showing it without items.
        if (menu == null || menu.isEmpty()) {
            dismiss();
        } else {
            for (int i = 0; i < menuPanelItemLayouts.length; i++) {
                // For a one-entry list, slot 0 is bound and wired while slot 1 is set to GONE.
                if (i < menu.size()) {
                    menuPanelItemLayouts[i].bindData(menu.get(i));
                    // The payload is {"index": n}, using the entry's own index field rather than
                    // the slot number, so it can differ from i when entries were removed before
                    // binding.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("index", menu.get(i).index);
                    RxView.clicks(menuPanelItemLayouts[i])
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                // With no manager, the click is ignored and the panel stays open.
                                if (dictYDKManager != null) {
                                    dictYDKManager.onMenuClick(jsonObject);
                                    dismiss();
                                }
                            });
                } else {
                    menuPanelItemLayouts[i].setVisibility(View.GONE);
                }
            }
            tvTitle.setText(title);
        }

    }

    public void setYdkManager(DictYDKManager dictYDKManager) {
        this.dictYDKManager = dictYDKManager;
    }
}
