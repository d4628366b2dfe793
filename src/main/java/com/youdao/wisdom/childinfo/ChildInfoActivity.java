/*
 * Drives a chain of screens that collect a child's information, one step per activity. Each screen
 * reads its step, step order, child id, profile flag, chosen tag and partial ChildInfo from the
 * launching Intent. When a step is done, onCurrStepFinished passes these values on by launching
 * ChildInfoDetailActivity for the next step. Every non-role screen registers on the default
 * EventBus after its content is set, so finishAll can close the whole chain by posting
 * ChildInfoFinishEvent. The role step is started separately and never joins that bus.
 */
package com.youdao.wisdom.childinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.tag.TagNode;
import com.youdao.wisdombase.WisdomNormalActivity;
import com.youdao.wisdombase.databinding.WisdomToolbarNormalBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增孩子信息基类
 */

public abstract class ChildInfoActivity<T extends ViewDataBinding>
        extends WisdomNormalActivity<T> {
    public static final int STEP_ONE = 0;
    public static final int STEP_TWO_1 = 1;
    public static final int STEP_TWO_2 = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_ROLE = 4;

    public static final String CHILD_YID = "child_yid";
    public static final String STEP_NO = "step_no";
    public static final String CURR_STEP_NUM = "curr_step_num";
    public static final String HAS_PROFILE = "has_profile";
    public static final String CURR_TAG_NODE = "curr_tag_node";
    public static final String CURR_CHILD_INFO = "curr_child_info";
    protected String childyid;
    protected int currStep;
    /**
     * Starts at 1 and rises by one per launched step: STEP_ONE at 1 passes 2 to STEP_TWO_1, which
     * passes 3 to STEP_TWO_2, which passes 4 to STEP_THREE.
     */
    protected int currStepNum = 1; // 当前步骤的完成顺序
    protected boolean hasProfile;
    /**
     * Tag choices for the screen; stays at the roots unless STEP_TWO_2 receives a tag name.
     */
    protected ArrayList<TagNode> currNodes = TagNode.getRoots();
    protected ChildInfo currChildInfo;

    @Override
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        childyid = intent.getStringExtra(CHILD_YID);
        currStep = intent.getIntExtra(STEP_NO, STEP_ONE);
        currStepNum = intent.getIntExtra(CURR_STEP_NUM, 1);
        // Defaults to true when the extra is absent, and only startChildInfoActivity4Result sends
        // it.
        hasProfile = intent.getBooleanExtra(HAS_PROFILE, true);
        Parcelable obj = intent.getParcelableExtra(CURR_CHILD_INFO);
        if (obj instanceof ChildInfo) {
            currChildInfo = (ChildInfo) obj;
        }

        // In STEP_TWO_2 the name of the root tag picked in STEP_TWO_1 finds that root by equality
        // with a TagNode built from the name, and that root's next nodes replace the roots as the
        // choices.
        if (currStep == STEP_TWO_2) {
            String tagNode = intent.getStringExtra(CURR_TAG_NODE);
            if (!TextUtils.isEmpty(tagNode)) {
                int index = TagNode.getRoots().indexOf(new TagNode(tagNode));
                currNodes = TagNode.getRoots().get(index).getNextNodes();
            }
        }

        // The first step gets no ChildInfo extra, so an empty one is created here and then carried
        // forward in each later Intent.
        if (currChildInfo == null) {
            currChildInfo = new ChildInfo();
        }

        // Returns false when a non-role step arrives with a null or empty child id; the role step
        // needs no id.
        return currStep == STEP_ROLE || !TextUtils.isEmpty(childyid);
    }

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
        // The role screen hides both toolbar buttons and skips EventBus registration; step one
        // hides only the back arrow.
        if (currStep == STEP_ROLE) {
            ((WisdomToolbarNormalBinding) mToolbarContentBinding).ivBackArrow.setVisibility(View.GONE);
            ((WisdomToolbarNormalBinding) mToolbarContentBinding).flRightOptions.setVisibility(View.GONE);
        } else {
            if (currStep == STEP_ONE) {
                ((WisdomToolbarNormalBinding) mToolbarContentBinding).ivBackArrow.setVisibility(View.GONE);
            }
            setRightOptionsBtVisible(View.INVISIBLE);
            // Pairs with the unregister in finish.
            EventBus.getDefault().register(this);
        }
        hideShadowAndLineBelowToolbar();
    }

    @Override
    protected View setToolBar() {
        return WisdomToolbarNormalBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    protected void initToolBar() {
        ((WisdomToolbarNormalBinding) mToolbarContentBinding).tvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initToolBarListener() {
        ((WisdomToolbarNormalBinding) mToolbarContentBinding).ivBackArrow.setOnClickListener(this);
        ((WisdomToolbarNormalBinding) mToolbarContentBinding).flRightOptions.setOnClickListener(this);
    }

    @Override
    protected void onToolBarItemClicked(View v) {
        int id = v.getId();
        // Back closes only this step; the right option closes every open step through finishAll.
        if (id == R.id.iv_back_arrow) {
            finish();
        } else if (id == R.id.fl_right_options) {
            finishAll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering here stops a finished screen from receiving later finish events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * finish runs first, so this screen is already unregistered when the event is posted and only
     * the other open steps receive it.
     */
    public void finishAll() {
        finish();
        EventBus.getDefault().post(new ChildInfoFinishEvent());
    }

    /**
     * 当收到这个事件时结束
     */
    static class ChildInfoFinishEvent {
    }

    /**
     * Delivered on the main thread to each registered step screen, so one post closes the whole
     * chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildInfoFinished(ChildInfoFinishEvent event) {
        finish();
    }

    public void onCurrStepFinished() {
        onCurrStepFinished(currStep, null);
    }

    /**
     * Launches the next step without finishing this one, so earlier steps stay open until
     * finishAll. STEP_TWO_1 forwards the chosen node so STEP_TWO_2 can narrow its tags, STEP_THREE
     * ends the flow, and STEP_ROLE or any other value does nothing.
     */
    public void onCurrStepFinished(int currStep, TagNode node) {
        switch (currStep) {
            case STEP_ONE:
                startChildInfoActivity(this, childyid, STEP_TWO_1, currStepNum + 1, null,
                        currChildInfo);
                break;
            case STEP_TWO_1:
                startChildInfoActivity(this, childyid, STEP_TWO_2, currStepNum + 1, node,
                        currChildInfo);
                break;
            case STEP_TWO_2:
                startChildInfoActivity(this, childyid, STEP_THREE, currStepNum + 1, currChildInfo);
                break;
            case STEP_THREE:
                finishAll();
                break;
        }
    }

    /**
     * Enters the flow at step order 1 with no ChildInfo, so the first screen builds an empty one.
     */
    public static void goStartChildInfoActivity(Context context, String childyid) {
        startChildInfoActivity(context, childyid, STEP_ONE, 1, null);
    }

    /**
     * Sends no child id; the role step passes the check in doBeforeSetContentView without one.
     */
    public static void goStartUserRoleActivity(Context context) {
        Intent intent = new Intent(context, ChildInfoDetailActivity.class);
        intent.putExtra(STEP_NO, STEP_ROLE);
        intent.putExtra(CURR_STEP_NUM, 1);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @param currStep    当前步骤
     * @param currStepNum 当前步骤的顺序
     */
    static void startChildInfoActivity(Context context, String childyid, int currStep,
                                       int currStepNum, ChildInfo childInfo) {
        startChildInfoActivity(context, childyid, currStep, currStepNum, null, childInfo);
    }

    static void startChildInfoActivity(Context context, String childyid, int currStep,
                                       int currStepNum, TagNode tagNode, ChildInfo childInfo) {
        Intent intent = new Intent(context, ChildInfoDetailActivity.class);
        intent.putExtra(CHILD_YID, childyid);
        intent.putExtra(STEP_NO, currStep);
        intent.putExtra(CURR_STEP_NUM, currStepNum);
        // Only the tag name travels; the receiving screen looks the node up again among the roots.
        if (tagNode != null) {
            intent.putExtra(CURR_TAG_NODE, tagNode.getName());
        }
        if (childInfo != null) {
            intent.putExtra(CURR_CHILD_INFO, childInfo);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 是否有人物档案时调用
     */

    public static void goStartUserRoleActivity4Result(Activity activity, boolean hasProfile) {
        // Uses request code 0 and no tag.
        startChildInfoActivity4Result(activity, 0, STEP_ROLE, 1, null, hasProfile);
    }

    /**
     * Unlike startChildInfoActivity, this sends HAS_PROFILE but no child id or ChildInfo, and
     * delivers a result to the given activity.
     */
    public static void startChildInfoActivity4Result(Activity activity, int requestCode,
                                                     int currStep, int currStepNum, TagNode tagNode, boolean hasProfile) {
        Intent intent = new Intent(activity, ChildInfoDetailActivity.class);
        intent.putExtra(STEP_NO, currStep);
        intent.putExtra(CURR_STEP_NUM, currStepNum);
        intent.putExtra(HAS_PROFILE, hasProfile);
        if (tagNode != null) {
            intent.putExtra(CURR_TAG_NODE, tagNode.getName());
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
