/*
 * Base activity that gives subclasses a standard toolbar with a back arrow, a title and two
 * optional right-hand option areas. setToolBar inflates the toolbar layout. initToolBar then sets
 * the title and the option visibility from overridable hooks, and initToolBarListener sends all
 * three click targets to this activity. onToolBarItemClicked sorts clicks by view id, either
 * finishing the activity or calling empty hooks that subclasses override. The class also keeps one
 * shared loading dialog field, used by two show methods and one hide method, and forwards Rx
 * disposables to a DisposableManager built with this activity.
 */
package com.youdao.wisdombase;

import android.os.Message;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.activity.NormalDBActivity;
import com.youdao.baseapp.helper.DisposableManager;
import com.youdao.wisdombase.databinding.WisdomToolbarNormalBinding;
import com.youdao.ydmaterial.YDLoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 提供一个标准Toolbar(icon + title)
 */
public abstract class WisdomNormalActivity<T extends ViewDataBinding> extends NormalDBActivity<T,
        WisdomToolbarNormalBinding> {

    /**
     * Built with this activity as its argument; addDisposable only forwards to it.
     */
    private final DisposableManager disposableManager=new DisposableManager(this);
    public void addDisposable(Disposable disposable){
        disposableManager.add(disposable);
    }

    /**
     * Shared by both showDefaultLoading overloads and by hideDefaultLoading, so whichever overload
     * creates it decides its style.
     */
    private YDLoadingDialog ydLoadingDialog;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        // Runs after the superclass step, so the shadow and line are hidden once the content view
        // is in place.
        hideShadowAndLineBelowToolbar();
    }

    @Override
    protected View setToolBar() {
        // Inflated without a parent; only the root view is returned.
        return WisdomToolbarNormalBinding.inflate(getLayoutInflater()).getRoot();
    }

    /**
     * Default read by initToolBar: the first right option is shown unless a subclass returns
     * false.
     */
    public boolean isRightOptionsExits(){
        return true;
    }

    /**
     * Default read by initToolBar: the second right option stays GONE unless a subclass returns
     * true.
     */
    public boolean isRightOptions1Exits(){
        return false;
    }

    /**
     * Text and image share one slot: showing the text hides the image, and setRightOptionsImage
     * does the reverse.
     */
    public void setRightOptionsTitle(CharSequence text){
        mToolbarContentBinding.tvRightOptionsText.setVisibility(View.VISIBLE);
        mToolbarContentBinding.ivRightOptionsImage.setVisibility(View.GONE);
        mToolbarContentBinding.tvRightOptionsText.setText(text);
    }
    public void setRightOptionsImage(int resourceId){
        mToolbarContentBinding.tvRightOptionsText.setVisibility(View.GONE);
        mToolbarContentBinding.ivRightOptionsImage.setVisibility(View.VISIBLE);
        mToolbarContentBinding.ivRightOptionsImage.setImageResource(resourceId);
    }

    public void setRightOptions1Title(CharSequence text){
        mToolbarContentBinding.tvRightOptionsText1.setText(text);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRightOptionsBtVisible(int visible){
        mToolbarContentBinding.flRightOptions.setVisibility(visible);
    }

    public void setRightOptions1BtVisible(int visible){
        mToolbarContentBinding.flRightOptions1.setVisibility(visible);
    }


    /**
     * Subclasses override this to supply the title that initToolBar sets; the default leaves it
     * empty.
     */
    public String getPageTitle(){
        return "";
    }

    public void setPageTitle(String title){
        mToolbarContentBinding.tvTitle.setText(title);
    }

    @Override
    protected void initToolBar() {
        mToolbarContentBinding.tvTitle.setVisibility(View.VISIBLE);
        mToolbarContentBinding.tvTitle.setText(getPageTitle());
        mToolbarContentBinding.flRightOptions.setVisibility(isRightOptionsExits() ?
                View.VISIBLE : View.GONE);
        mToolbarContentBinding.flRightOptions1.setVisibility(isRightOptions1Exits() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    protected void initToolBarListener() {
        // The activity is the listener for all three views; onToolBarItemClicked tells them apart
        // by id.
        mToolbarContentBinding.ivBackArrow.setOnClickListener(this);
        mToolbarContentBinding.flRightOptions.setOnClickListener(this);
        mToolbarContentBinding.flRightOptions1.setOnClickListener(this);
    }


    @Override
    protected void onToolBarItemClicked(View v) {
        int id = v.getId();
        // The back arrow finishes the activity; ids other than these three are ignored.
        if(id == R.id.iv_back_arrow){
            finish();
        }else if(id == R.id.fl_right_options){
            onRightOptionBtClick();
        }else if(id == R.id.fl_right_options_1){
            onRightOptionsBt1Click();
        }
    }

    /**
     * Empty hook for subclasses, called when the first right option is clicked.
     */
    protected void onRightOptionBtClick() {

    }

    protected void onRightOptionsBt1Click(){

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Dismisses without clearing the field, so the no-argument show can reuse the same dialog.
     */
    public void hideDefaultLoading(){
        if(ydLoadingDialog!=null){
            ydLoadingDialog.dismiss();
        }
    }
    /**
     * Returns early if a dialog is already showing. Otherwise it builds a new dialog each time,
     * with the default style and the given cancelable flag, and replaces the field.
     */
    protected void showDefaultLoading(boolean cancelable) {
        if(ydLoadingDialog!=null&&ydLoadingDialog.isShowing()){
            return;
        }
        ydLoadingDialog = new YDLoadingDialog(this);
        ydLoadingDialog.setCancelable(cancelable);
        ydLoadingDialog.setLoadingText(R.string.normal_loading);
        ydLoadingDialog.show();
    }
    /**
     * Creates the dialog only once, with the NoMaskDialog style and not cancelable, and reuses it
     * after that. If the boolean overload ran first, this reuses that dialog with its settings.
     */
    public void showDefaultLoading(){
        if(ydLoadingDialog==null){
            ydLoadingDialog=new YDLoadingDialog(this,R.style.NoMaskDialog);
            ydLoadingDialog.setCancelable(false);
            ydLoadingDialog.setLoadingText(R.string.normal_loading);
        }
        if(ydLoadingDialog!=null&&ydLoadingDialog.isShowing()){
                return;
        }
        ydLoadingDialog.show();
    }

}
