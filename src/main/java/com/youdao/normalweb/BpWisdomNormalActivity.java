/*
 * Provides a base activity with a data-bound toolbar that has a back arrow, a centred title and
 * two right-hand option slots, plus the same loading-dialog helpers as the frame variant.
 * initToolBar asks subclasses, through overridable hooks, for the title and for which option slots
 * exist. initToolBarListener routes clicks back to this activity, and onToolBarItemClicked turns
 * them into finish() or onRightOptionBtClick(). The setter methods change the toolbar binding
 * directly, so they assume it is already inflated.
 */
package com.youdao.normalweb;

import android.os.Message;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.activity.NormalDBActivity;
import com.youdao.normalweb.databinding.BpwisdomToolbarNormalBinding;
import com.youdao.ydmaterial.YDLoadingDialog;

public abstract class BpWisdomNormalActivity<T extends ViewDataBinding> extends NormalDBActivity<T, BpwisdomToolbarNormalBinding> {

    private YDLoadingDialog ydLoadingDialog;

    /**
     * After the parent sets up content, the shadow and divider under the toolbar are removed.
     */
    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        hideShadowAndLineBelowToolbar();
    }


    @Override
    protected void handleMessage(Message msg) {
    }

    /**
     * Hook read once by initToolBar; by default the second option slot is hidden.
     */
    public boolean isRightOptions1Exits() {
        return false;
    }

    /**
     * Hook read once by initToolBar; by default the first option slot is shown.
     */
    public boolean isRightOptionsExits() {
        return true;
    }

    /**
     * Supplies a freshly inflated toolbar layout whose root the parent places above the content.
     */
    @Override
    protected View setToolBar() {
        return BpwisdomToolbarNormalBinding.inflate(getLayoutInflater()).getRoot();
    }

    /**
     * Called when the first right option is tapped; empty unless a subclass overrides it.
     */
    protected void onRightOptionBtClick() {
    }

    /**
     * Title shown by initToolBar; subclasses override it, and the empty default leaves the title
     * blank.
     */
    public String getPageTitle() {
        return "";
    }

    /**
     * Switches the first option to text mode through the one-argument overload, then colours the
     * text; color is a resolved colour value, not a resource id.
     */
    public void setRightOptionsTitle(String title, int color) {
        setRightOptionsTitle(title);
        mToolbarContentBinding.tvRightOptionsText.setTextColor(color);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initToolBar() {
        // Visibility of both option slots is fixed here from the hooks. Callers can change it
        // later with setRightOptionsBtVisible or setRightOptions1BtVisible.
        mToolbarContentBinding.tvTitle.setVisibility(View.VISIBLE);
        mToolbarContentBinding.tvTitle.setText(getPageTitle());
        mToolbarContentBinding.flRightOptions.setVisibility(isRightOptionsExits() ? View.VISIBLE : View.GONE);
        mToolbarContentBinding.flRightOptions1.setVisibility(!isRightOptions1Exits() ? View.GONE : View.VISIBLE);
    }

    /**
     * The text and the image of the first option are exclusive: showing the title hides the image.
     * setRightOptionsImage does the reverse.
     */
    public void setRightOptionsTitle(CharSequence title) {
        mToolbarContentBinding.tvRightOptionsText.setVisibility(View.VISIBLE);
        mToolbarContentBinding.ivRightOptionsImage.setVisibility(View.GONE);
        mToolbarContentBinding.tvRightOptionsText.setText(title);
    }


    public void setRightOptionsImage(int imgResId) {
        mToolbarContentBinding.tvRightOptionsText.setVisibility(View.GONE);
        mToolbarContentBinding.ivRightOptionsImage.setVisibility(View.VISIBLE);
        mToolbarContentBinding.ivRightOptionsImage.setImageResource(imgResId);
    }

    /**
     * Only replaces the text; it does not change the slot's visibility.
     */
    public void setRightOptions1Title(CharSequence title) {
        mToolbarContentBinding.tvRightOptionsText1.setText(title);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole first option slot.
     */
    public void setRightOptionsBtVisible(int visible) {
        mToolbarContentBinding.flRightOptions.setVisibility(visible);
    }

    public void setRightOptions1BtVisible(int visible) {
        mToolbarContentBinding.flRightOptions1.setVisibility(visible);
    }


    public void setPageTitle(String pageTitle) {
        mToolbarContentBinding.tvTitle.setText(pageTitle);
    }

    @Override
    protected void initToolBarListener() {
        // Only the back arrow and the first option slot get this activity as listener, so taps on
        // the second slot never reach onToolBarItemClicked.
        mToolbarContentBinding.ivBackArrow.setOnClickListener(this);
        mToolbarContentBinding.flRightOptions.setOnClickListener(this);
    }

    @Override
    protected void onToolBarItemClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_arrow) {
            finish();
        } else if (id == R.id.fl_right_options) {
            onRightOptionBtClick();
        }
    }

    protected void hideDefaultLoading() {
        if (ydLoadingDialog != null) {
            ydLoadingDialog.dismiss();
        }
    }

    /**
     * Builds a fresh dialog on each call unless one is showing, so the cancelable argument is
     * always applied; the field is replaced.
     */
    protected void showDefaultLoading(boolean cancelable) {
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog = new YDLoadingDialog(this);
        ydLoadingDialog.setCancelable(cancelable);
        ydLoadingDialog.setLoadingText(R.string.normal_loading);
        ydLoadingDialog.show();
    }

    /**
     * Lazily creates one non-cancelable dialog and reuses it. An instance left by the cancelable
     * overload is reused as it is.
     */
    protected void showDefaultLoading() {
        if (ydLoadingDialog == null) {
            ydLoadingDialog = new YDLoadingDialog(this);
            ydLoadingDialog.setCancelable(false);
            ydLoadingDialog.setLoadingText(R.string.normal_loading);
        }
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog.show();
    }
}
