/*
 * Shows the checked result of a photographed arithmetic page. It parses the JSON result and image
 * path passed in the launching Intent, then loads the photo with Glide and shrinks it to fit the
 * screen. The same ratio rescales every equation's coordinates in place, so taps on the image can
 * be hit-tested directly against them. Tapping a wrong equation, or the analysis button,
 * highlights it and opens a half-screen drawer holding a web page. Through the JS bridge in YdkApi
 * the page receives only the wrong equations, and notifyJSSlide and onIndexChanged keep the page's
 * question index and the highlighted equation in step. mIndex, urlLoadSuccess and
 * isWebViewLoadError are shared by the click handlers, the drawer listener and the WebViewClient
 * hook.
 */
package com.youdao.oralsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.youdao.api.oralsdk.SwitchMode;
import com.youdao.api.oralsdk.ydk.FixedNormalWebFragment;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.activity.RootBaseActivity;
import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.baseapp.utils.NetworkUtils;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.baseapp.views.oral.DraggableHalfFrameLayout;
import com.youdao.baseapp.views.oral.FixedScrollView;
import com.youdao.baseapp.views.oral.FixedWebView;
import com.youdao.jssdk.common.util.JsonUtils;
import com.youdao.jssdk.common.util.YDKMsgUtils;
import com.youdao.jssdk.jsbridge.JsBridgeInterface;
import com.youdao.jssdk.jsbridge.entity.Message;
import com.youdao.jssdk.jsbridge.handler.BaseJsHandler;
import com.youdao.oralsdk.bean.NewOralResult;
import com.youdao.oralsdk.databinding.OralActivityOralResultBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OralResultActivity extends RootBaseActivity {

    private static final String TAG = "OralResultActivity";
    /**
     * Judge type that marks a judgement as correct; an equation with any other judge type is
     * treated as wrong.
     */
    private static final String EQUATION_RIGHT = "Right";
    /**
     * Intent extra keys written by goResultActivity and read back in doBeforeSetContentView.
     */
    public static final String ORAL_RESULT_STR = "oral_result_str";
    public static final String ORAL_IMAGE_PATH = "oral_image_path";
    public static final String ORAL_IS_DEMO = "oral_is_demo";

    private String oralImagePath;
    private String oralResultStr;
    private Bitmap bitmapSource;
    /**
     * Parsed once in initData; its equation and judge coordinate lists are rescaled in place and
     * then used for the overlay and for hit testing.
     */
    private NewOralResult.Data oralResult;
    private OralActivityOralResultBinding mContentBinding;
    //错题，按照原有的顺序存放
    private List<NewOralResult.Data.Equation> errorEquations;
    private FixedNormalWebFragment normalWebFragment;
    /**
     * A second, independent parse of the same JSON whose equation list is replaced by
     * errorEquations; getCorrectResultData sends this object to the web page.
     */
    private NewOralResult.Data newOralResult;

    /**
     * Detail page address with "?index=0" appended, built in initData.
     */
    private String resultDetailUrl;

    /**
     * 1-based position in errorEquations of the equation last chosen; chooseEquation updates it,
     * and the analysis button reads errorEquations.get(mIndex - 1), so the first press shows the
     * first wrong equation.
     */
    private int mIndex = 1;
    /**
     * Set to true when checkUrlLoadState starts a load or a page finishes without error, and reset
     * by onReceivedError, so the next open of the drawer calls setUrl again.
     */
    private boolean urlLoadSuccess = false;
    private boolean isDemo;
    /**
     * Height given to the viewOccupy spacer in the first global layout pass;
     * onDraggedViewScrolling uses it to limit how far the scroll view may stay scrolled.
     */
    private int extraHeight;
    //显示尺寸=原图尺寸x缩放比率
    private float scaleToRatio = 1.0f;
    private FixedWebView webView;
    /**
     * Set by onReceivedError so that onPageFinished for the same failed load does not mark it a
     * success; cleared when checkUrlLoadState starts a new load.
     */
    private boolean isWebViewLoadError;
    /**
     * Request code for the switch-mode page opened by the page's switchCheckMode call;
     * onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_4_GO_SWITCH_MODE = 1000;

    /**
     * Overload for real (non-demo) results; passes isDemo as false.
     */
    public static void goResultActivity(Context context, String oralResultStr, String oralImagePath) {
        //默认不是测试数据
        goResultActivity(context, oralResultStr, oralImagePath, false);
    }

    /**
     * Packs the result JSON, image path and demo flag into extras for doBeforeSetContentView to
     * read.
     */
    public static void goResultActivity(Context context, String oralResultStr,
                                        String oralImagePath, boolean isDemo) {
        Intent intent = new Intent(context, OralResultActivity.class);
        intent.putExtra(ORAL_RESULT_STR, oralResultStr);
        intent.putExtra(ORAL_IMAGE_PATH, oralImagePath);
        intent.putExtra(ORAL_IS_DEMO, isDemo);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // Android refuses the start without it.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are validated before any layout work; when they are missing the activity
        // finishes and none of the setup below runs.
        if (!doBeforeSetContentView()) {
            finish();
            return;
        }
        //状态栏设置为黑字
        StatusBarUtil.setStatusBarLightMode(this, true);
        super.onCreate(savedInstanceState);
        mContentBinding = DataBindingUtil.setContentView(this, R.layout.oral_activity_oral_result);

        // Order matters: initData needs the binding created above, and the listeners read
        // errorEquations and normalWebFragment, which initData fills in.
        initViews();
        initData();
        initListeners();

        // The page-view statistic is sent only when Settings.IS_WISDOM is set; its "from" value
        // records whether this is demo data.
        if (Settings.IS_WISDOM) {
            AppContext.doShowStatistics(
                    new String[]{"from", (isDemo ? "oral_example_page" : "others")},
                    "oral_result_success_page_view");
        }

    }

    /**
     * Copies the three extras into fields and returns false with a toast when the result string or
     * the image path is null or empty (TextUtils.isEmpty treats null as empty).
     */
    protected boolean doBeforeSetContentView() {
        Intent intent = getIntent();
        oralResultStr = intent.getStringExtra(ORAL_RESULT_STR);
        oralImagePath = intent.getStringExtra(ORAL_IMAGE_PATH);
        isDemo = intent.getBooleanExtra(ORAL_IS_DEMO, false);
        if (TextUtils.isEmpty(oralResultStr)) {
            ToastUtils.show(this, "内容为空");
            finish();
            return false;
        }
        if (TextUtils.isEmpty(oralImagePath)) {
            ToastUtils.show(this, "图片为空");
            finish();
            return false;
        }
        return true;
    }

    protected void initViews() {
        // Demo results offer "take now" instead of "take again" on the retake button.
        mContentBinding.tvTakePhotoAgain.setText(
                isDemo ? R.string.oral_text_take_now : R.string.oral_text_take_again);
    }

    protected void initData() {
        // The width and height used below come from the JSON result, not from the decoded bitmap.
        oralResult = new Gson().fromJson(oralResultStr, NewOralResult.Data.class);
        int width = oralResult.getCorrectResult().getImageWidth();
        int height = oralResult.getCorrectResult().getImageHeight();
        Log.d(TAG, "imageWidth " + width);
        Log.d(TAG, "imageHeight " + height);

        //缩放的只是图片和笔记区域。
        final DisplayMetrics screenWH = DeviceUtils.getScreenWH(getApplicationContext());
        // Each axis ratio is rounded to two decimals, and the smaller one wins. Example: a
        // 1080x1920 screen and a 2160x3000 image give round(50)/100 = 0.5 for width and
        // round(64)/100 = 0.64 for height, so scaleToRatio = 0.5.
        if (screenWH.widthPixels < width) {
            scaleToRatio = Math.round(screenWH.widthPixels * 1.0f / width * 100) / 100f;
        }
        if (screenWH.heightPixels < height) {
            //从宽度,高度中选择一个最小值
            float scaleY = Math.round(screenWH.heightPixels * 1.0f / height * 100) / 100f;
            scaleToRatio = Math.min(scaleY, scaleToRatio);
        }

        // Glide decodes asynchronously and onResourceReady runs later, so bitmapSource stays null
        // until then; the image view and the overlay are both sized to the bitmap size times
        // scaleToRatio.
        Glide.with(this)
                .asBitmap()
                .load(oralImagePath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        // Must be stored before calling getBitmapSourceWidth and
                        // getBitmapSourceHeight, which read it.
                        bitmapSource = resource;
                        int width1 = bitmapSource.getWidth();
                        int height1 = bitmapSource.getHeight();
                        Log.d(TAG, "width " + width1);
                        Log.d(TAG, "height " + height1);

                        //调整显示的笔记的区域的尺寸
                        ViewGroup.LayoutParams layoutParams = mContentBinding.ivResult.getLayoutParams();
                        layoutParams.width = getBitmapSourceWidth();
                        layoutParams.height = getBitmapSourceHeight();
                        mContentBinding.ivResult.setLayoutParams(layoutParams);
                        mContentBinding.ivResult.setImageBitmap(bitmapSource);

                        //调整笔记区域上的文字和icon显示的容器尺寸
                        ViewGroup.LayoutParams layoutParams1 = mContentBinding.oralResultContainer.getLayoutParams();
                        layoutParams1.width = getBitmapSourceWidth();
                        layoutParams1.height = getBitmapSourceHeight();

                        mContentBinding.oralResultContainer.setLayoutParams(layoutParams1);
                    }
                });

        //过滤出错题
        errorEquations = new ArrayList<>();
        List<NewOralResult.Data.Equation> equations = oralResult.getCorrectResult().getEquations();

        // Each equation's region and each judge's shape are scaled in place. An equation is added
        // to errorEquations at its first non-"Right" judge, and isold stops it from being added
        // twice. The loop still runs over every judge so all shapes get scaled. Example: judges
        // [Right, Wrong, Wrong] add the equation once, at the second judge, with setIndex(i)
        // recording its position in the full list.
        for (int i = 0, size = equations.size(); i < size; i++) {
            NewOralResult.Data.Equation equation = equations.get(i);
            //按缩放比率调整尺寸
            equation.setRegionValue(mapScaleToRatio(equation.getRegionValue()));
            List<NewOralResult.Data.Equation.Judge> judgeList = equation.getJudgeList();
            boolean isold = false;
            for (NewOralResult.Data.Equation.Judge judge : judgeList) {
                //按缩放比率调整尺寸
                judge.setShapeValue(mapScaleToRatio(judge.getShapeValue()));
                if (!isold && !EQUATION_RIGHT.equals(judge.getJudgeType())) {
                    equation.setIndex(i);
                    errorEquations.add(equation);
                    isold = true;
                }
            }
        }

        //所有题目的笔记都会显示在笔记区域上
        mContentBinding.oralResultContainer.setOralResult(
                oralResult.getCorrectResult().getEquations(),
                new Point(oralResult.getCorrectResult().getImageWidth(),
                        oralResult.getCorrectResult().getImageHeight()));

        String tips;
        // The summary uses the counts from the JSON rather than errorEquations. With no wrong
        // answers, the two-button bar is replaced by the single retake button.
        if (oralResult.getWrongNum() == 0) {
            tips = String.format(Locale.US, "全对，共%d题", oralResult.getTotalNum());
            mContentBinding.llBtContainer.setVisibility(View.GONE);
            mContentBinding.tvTakePhotoAgainOnly.setVisibility(View.VISIBLE);
        } else {
            tips = String.format(Locale.US, "共%d题，答对%d题", oralResult.getTotalNum(),
                    oralResult.getRightNum());
            mContentBinding.llBtContainer.setVisibility(View.VISIBLE);
            mContentBinding.tvTakePhotoAgainOnly.setVisibility(View.GONE);
        }
        mContentBinding.tvTips.setText(tips);

        // A fresh parse keeps oralResult's equation list, which the overlay uses, intact while
        // this copy is cut down to the wrong equations. Those are the already scaled and indexed
        // objects from oralResult.
        newOralResult = new Gson().fromJson(oralResultStr, NewOralResult.Data.class);
        //只传递错误的题目给js
        newOralResult.getCorrectResult().setEquations(errorEquations);

        resultDetailUrl = String.format(Locale.US, "%s?index=0",
                OralSdkApplication.INSTANCE.getOralSupporter().getOralDetailUrl());

        // The web fragment is given YdkApi to serve the page's bridge calls and an observer that
        // hooks its WebViewClient on ON_START. commitAllowingStateLoss avoids the exception a
        // plain commit throws after state is saved.
        if (this.normalWebFragment == null) {
            normalWebFragment = new FixedNormalWebFragment();
            normalWebFragment.setApiObject(new YdkApi());
            normalWebFragment.getLifecycle().addObserver(
                    new NormalWebFragmentLifeObserver(normalWebFragment));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_webview_container, normalWebFragment,
                            FixedNormalWebFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 将数据按照缩放比率进行转换
     *
     * @param list
     */
    public List<Integer> mapScaleToRatio(List<Integer> list) {
        // Each value is multiplied and truncated toward zero by the int cast: 333 * 0.64 = 213.12
        // becomes 213. The same list is returned.
        for (int j = 0, size1 = list.size(); j < size1; j++) {
            list.set(j, (int) (list.get(j) * scaleToRatio));
        }
        return list;
    }

    public int getBitmapSourceWidth() {
        // Displayed width is the bitmap's pixel width times scaleToRatio, truncated; requires
        // bitmapSource to be loaded.
        return (int) (bitmapSource.getWidth() * scaleToRatio);
    }

    public int getBitmapSourceHeight() {
        // Displayed height, computed the same way as the width.
        return (int) (bitmapSource.getHeight() * scaleToRatio);
    }


    protected void initListeners() {
        // The last touch point on the image is hit-tested against the wrong equations. Only on a
        // hit does this send the statistic, check the network, start the page load and open the
        // drawer to half height.
        mContentBinding.ivResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkOralResults()) {
                    if (Settings.IS_WISDOM) {
                        AppContext.doActionStatistics(null,
                                "oral_result_success_page_wrong_question_click");
                    }
                    if (!NetworkUtils.isNetworkAvailable(OralResultActivity.this)) {
                        ToastUtils.show(OralResultActivity.this, R.string.bpNo_network_toast);
                        return;
                    }
                    checkUrlLoadState();
                    // State 1 is the half-open drawer and state 2 the collapsed one, as the drawer
                    // listener below treats them.
                    mContentBinding.drawerContainer.setSateSmoothly(1);
                }
            }
        });

        //占位高度 = 半屏抽屉高度 - 78dp
        mContentBinding.viewOccupy.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the spacer height is computed only on the first layout
                        // pass.
                        mContentBinding.viewOccupy.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int drawerHeight = mContentBinding.drawerContainer.getDrawerHeightWhenHalf();
                        ViewGroup.LayoutParams layoutParams = mContentBinding.viewOccupy
                                .getLayoutParams();
                        // Example: a half-drawer height of 900 px and 78 dp at density 3 (234 px)
                        // give a spacer of 666 px, which lets the image scroll up above the
                        // drawer.
                        extraHeight = drawerHeight - DeviceUtils.dp2px(OralResultActivity.this, 78);
                        layoutParams.height = extraHeight;
                        mContentBinding.viewOccupy.setLayoutParams(layoutParams);

                        //图片已加载时，重新调整尺寸
                        if (bitmapSource != null) {
                            //调整show笔记Image的尺寸
                            ViewGroup.LayoutParams layoutParams2 = mContentBinding.ivResult
                                    .getLayoutParams();
                            layoutParams2.width = getBitmapSourceWidth();
                            layoutParams2.height = getBitmapSourceHeight();
                            mContentBinding.ivResult.setLayoutParams(layoutParams2);

                            //调整笔记区域上的文字和icon显示的容器尺寸
                            ViewGroup.LayoutParams layoutParams1 = mContentBinding
                                    .oralResultContainer.getLayoutParams();
                            layoutParams1.width = getBitmapSourceWidth();
                            layoutParams1.height = getBitmapSourceHeight();
                            mContentBinding.oralResultContainer.setLayoutParams(layoutParams1);
                        }
                    }
                });

        mContentBinding.scrollView.setFixedOnScrollChangedListener(new FixedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Log.d(TAG, " onScrollChanged : t = " + t);
                // When scrolled back to the top with the drawer collapsed, the spacer is hidden;
                // posting defers the visibility change until after the current scroll callback.
                if(t == 0 && mContentBinding.drawerContainer.getSate() == 2){
                    mContentBinding.viewOccupy.post(new Runnable() {
                        @Override
                        public void run() {
                            mContentBinding.viewOccupy.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        mContentBinding.drawerContainer
                .setOnDraggableStateListener(new DraggableHalfFrameLayout.OnDraggableStateListener() {

                    @Override
                    public void onDraggedViewStateChanged(int state) {
                        // Collapsing scrolls to the top, then after 100 ms clears the overlay text
                        // and hides the spacer; any other state shows the spacer again so the
                        // image can scroll above the drawer.
                        if (state == 2) {
                            mContentBinding.scrollView.smoothScrollTo(0, 0);
                            //收起后延迟隐藏顶部空白区域
                            mContentBinding.viewOccupy.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mContentBinding.oralResultContainer.removeText();
                                    mContentBinding.viewOccupy.setVisibility(View.GONE);
                                }
                            }, 100);

                        } else {
                            //显示顶部空白区域
                            mContentBinding.viewOccupy.setVisibility(View.VISIBLE);
                        }

                        //慢慢进入半屏状态，就找到当前的notation，看其是否需要滑动
                        if (state == 1) {
                            // After 100 ms, checkEquation is rerun with the overlay's current
                            // equation and the last touch point so the chosen equation is scrolled
                            // into view above the half drawer. It does nothing unless the touch
                            // point lies inside that equation's region.
                            mContentBinding.oralResultContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    NewOralResult.Data.Equation currEquation =
                                            mContentBinding.oralResultContainer.getCurrEquation();
                                    if (currEquation != null) {
                                        PointF downPoint = mContentBinding.ivResult.getDownPoint();
                                        checkEquation(downPoint, currEquation,
                                                mContentBinding.oralResultContainer.getIndex());
                                    }
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onDraggedViewScrolling(float percent) {
                        // Positive while getDrawerHeight() * percent is below the half-drawer
                        // height. Example: half 900 and full 1800 at percent 0.25 give 450.
                        float pxOverHalf = mContentBinding.drawerContainer.getDrawerHeightWhenHalf() -
                                mContentBinding.drawerContainer.getDrawerHeight() * percent;
                        Log.d(TAG, "percent = " + percent + " , pxOverHalf = " + pxOverHalf);
                        if (percent == 1.0f) {
                            //完全展开时背景为白色
                            mContentBinding.llResult.setBackgroundColor(Color.WHITE);
                        } else {
                            mContentBinding.llResult.setBackgroundColor(Color.TRANSPARENT);
                        }
                        if (pxOverHalf > 0) {
                            //边界检测,越过该值，就执行滚动
                            int scrollY = mContentBinding.scrollView.getScrollY();

                            // The allowed scroll shrinks as the drawer drops. With extraHeight 666
                            // and pxOverHalf 450, scrolling is clamped to 216, and to 0 once
                            // pxOverHalf reaches 666.
                            float bottomLine = Math.max(extraHeight - pxOverHalf, 0);

                            Log.d(TAG, "percent = " + percent + " , pxOverHalf = " + pxOverHalf
                                    + " , bottomLine = " + bottomLine + " , scrollY = " + scrollY);

                            if (scrollY > bottomLine) {
                                mContentBinding.scrollView.scrollTo(0, Math.round(bottomLine));
                            }
                        }
                    }
                });
        mContentBinding.btBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shared by both retake buttons: it opens the camera page and finishes this screen.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.IS_WISDOM) {
                    AppContext.doActionStatistics(null, "oral_result_success_page_photo_click");
                }
                CameraExamActivity.goToCameraExam(OralResultActivity.this, "oral_page");
                finish();
            }
        };

        mContentBinding.tvTakePhotoAgainOnly.setOnClickListener(clickListener);

        mContentBinding.tvTakePhotoAgain.setOnClickListener(clickListener);

        mContentBinding.tvResultAnalyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.IS_WISDOM) {
                    AppContext.doActionStatistics(null,
                            "oral_result_success_page_answer_click");
                }
                // The equation is chosen and the page notified before the network check, so the
                // highlight moves even when offline, and only the load and the drawer opening are
                // skipped.
                NewOralResult.Data.Equation errorEquation = errorEquations.get(mIndex - 1);
                chooseEquation(errorEquation, mIndex);
                notifyJSSlide(mIndex);
                if (!NetworkUtils.isNetworkAvailable(OralResultActivity.this)) {
                    ToastUtils.show(OralResultActivity.this, R.string.bpNo_network_toast);
                    return;
                }
                checkUrlLoadState();
                mContentBinding.drawerContainer.setSateSmoothly(1);
            }
        });

        // Extends the top arrow's touch area by 10 dp.
        UIUtils.setTouchDelegate(mContentBinding.ivTopArrow, UIUtils.dip2px(this, 10));
        mContentBinding.ivTopArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the drawer, which the state listener turns into scrolling to the top
                // and hiding the spacer.
                mContentBinding.drawerContainer
                        .setSateSmoothly(2);
            }
        });
    }

    /**
     * The flag is set before the load starts, so repeated taps do not reload. onPageFinished or
     * onReceivedError later settle the real outcome.
     */
    private void checkUrlLoadState() {
        //检测url是否成功加载
        if (!urlLoadSuccess) {
            //如果加载成功，那么就不需要重新去加载
            urlLoadSuccess = true;
            isWebViewLoadError = false;
            normalWebFragment.setUrl(resultDetailUrl);
        }
    }

    /**
     * Wrong equations are tried in list order and the first region that contains the touch point
     * wins, with its 1-based position passed on. Any exception is logged and counts as no hit.
     */
    private boolean checkOralResults() {
        PointF downPoint = mContentBinding.ivResult.getDownPoint();
        try {
            NewOralResult.Data.CorrectResult correctResult = oralResult.getCorrectResult();
            if (correctResult != null) {
                Log.d(TAG, "  correctResult.getImageWidth() = "
                        + correctResult.getImageWidth() + " , correctResult.getImageHeight() =  "
                        + correctResult.getImageHeight());
                for (int i = 0, size = errorEquations.size(); i < size; i++) {
                    NewOralResult.Data.Equation equation = errorEquations.get(i);
                    if (checkEquation(downPoint, equation, i + 1)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * i is the 1-based position. The region needs at least four values (left, top, right, bottom)
     * in scaled display coordinates, matching the touch point because the image view has the
     * scaled size. RectF.contains includes left and top, excludes right and bottom, and is false
     * for an empty rectangle.
     */
    private boolean checkEquation(PointF downPoint, NewOralResult.Data.Equation equation, int i) {
        if (i < 0) {
            return false;
        }
        List<Integer> regionValue = equation.getRegionValue();
        if (regionValue == null || regionValue.size() <= 3) {
            return false;
        }
        RectF rectF = new RectF();
        rectF.left = regionValue.get(0);
        rectF.top = regionValue.get(1);
        rectF.right = regionValue.get(2);
        rectF.bottom = regionValue.get(3);
        if (rectF.contains(downPoint.x, downPoint.y)) {
            Log.d(TAG, "命中 ： " + equation.getRegionValue());
            chooseEquation(equation, i);
            notifyJSSlide(i);
            return true;
        }
        return false;
    }

    /**
     * 执行笔记区域图标的显示
     *
     * @param errorEquation
     * @param index
     */
    private void chooseEquation(NewOralResult.Data.Equation errorEquation, int index) {
        // Region values are read as left, top, right, bottom, as in checkEquation.
        List<Integer> regionValue = errorEquation.getRegionValue();

        RectF rectF = new RectF();
        rectF.left = regionValue.get(0);
        rectF.top = regionValue.get(1);
        rectF.right = regionValue.get(2);
        rectF.bottom = regionValue.get(3);

        //显示icon
        mContentBinding.oralResultContainer.showIcon(errorEquation, index);
        float deltaY = mContentBinding.oralResultContainer.getDeltaY(errorEquation);

        // toY is the region's top relative to the visible scroll area. The view scrolls to deltaY
        // when the top lies above deltaY, or when the bottom passes getHalfDistance(). Example:
        // top 1200, scrollY 0, height 100 and half distance 1000 give 1300 > 1000, so it scrolls.
        float toY = regionValue.get(1) - mContentBinding.scrollView.getScrollY();
        if (toY < deltaY) {
            mContentBinding.scrollView.smoothScrollTo(0, Math.round(deltaY));
        } else if ((toY + rectF.height()) > mContentBinding.drawerContainer.getHalfDistance()) {
            mContentBinding.scrollView.smoothScrollTo(0, Math.round(deltaY));
        }
        // Keeps the analysis button on the equation last shown.
        mIndex = index;
    }

    /**
     * 将当前题目的序号通知给js页面
     *
     * @param index,当前页面的序号
     */
    private void notifyJSSlide(int index) {
        // The page counts from 0, so 1-based index 3 becomes "window.slidQueToIndex(2)". webView
        // is assigned in the fragment observer's onStarted, and the callback only logs the result.
        String format = String.format(Locale.US, "window.slidQueToIndex(%d)", (index - 1));
        webView.evaluateJavascript(format, new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                Log.d(TAG, "value = " + value);
            }
        });
    }

    /**
     * 从switchModePage回来后回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever resultCode comes back, the page is told the mode changed, with PARENT as the
        // mode.
        if (requestCode == REQUEST_CODE_4_GO_SWITCH_MODE) {
            //通知前端模式变更
            normalWebFragment.callHandler("onCheckModeChange", getAppModeJsonObject(SwitchMode.PARENT), null);
        }
    }

    private JsonObject getAppModeJsonObject(SwitchMode childOrParent) {
        // Wraps {"mode": code} under "data" in the object built by JsonUtils.makeOkJsonObject.
        JsonObject ret = JsonUtils.makeOkJsonObject();
        JsonObject data = new JsonObject();
        data.add("mode", new JsonPrimitive(childOrParent.getCode()));
        ret.add("data", data);
        return ret;
    }


    /**
     * On each ON_START of the fragment, this installs the WebViewClient hook, loads the detail
     * address and caches the fragment's WebView for notifyJSSlide.
     */
    class NormalWebFragmentLifeObserver implements LifecycleObserver {
        private final FixedNormalWebFragment normalWebFragment;

        public NormalWebFragmentLifeObserver(FixedNormalWebFragment normalWebFragment) {
            this.normalWebFragment = normalWebFragment;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStarted() {
            normalWebFragment.setWebClientHooker(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A finished page counts as loaded only if no error was reported since the
                    // last load started.
                    if (!isWebViewLoadError) {
                        urlLoadSuccess = true;
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    urlLoadSuccess = false;
                    isWebViewLoadError = true;
                }
            });
            // Loads directly rather than through checkUrlLoadState, so urlLoadSuccess stays false
            // until onPageFinished sets it.
            normalWebFragment.setUrl(resultDetailUrl);
            webView = normalWebFragment.getWebView();
        }

    }

    class YdkApi {
        @JsBridgeInterface
        public BaseJsHandler getCorrectResultData() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    // Serialises newOralResult, which holds only the wrong equations with scaled
                    // coordinates and their indexes, under "data".
                    JsonObject jsonElement = (JsonObject) mYdkManager.gson().toJsonTree(newOralResult);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.add("data", jsonElement);
                    mYdkManager.response(message, JsonUtils.makeOkJsonObject(jsonObject));
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler playVideo() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    // Missing "url" yields an empty string; the video page is opened on the UI
                    // thread.
                    String url = YDKMsgUtils.optString(message, "url", "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OralSdkApplication.INSTANCE.getOralSupporter().goToPlayVideo(OralResultActivity.this, url);
                        }
                    });
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler switchCheckMode() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent1 = OralSdkApplication.INSTANCE.getOralSupporter().getSwitchModePageIntent(OralResultActivity.this);
                            // The result comes back through onActivityResult with
                            // REQUEST_CODE_4_GO_SWITCH_MODE.
                            startActivityForResult(intent1, REQUEST_CODE_4_GO_SWITCH_MODE);
                        }
                    });
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler getCheckMode() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replies with the current mode in the same shape that
                            // onActivityResult sends.
                            SwitchMode appModes = OralSdkApplication.INSTANCE.getOralSupporter().getCurrAppMode();
                            mYdkManager.response(message, getAppModeJsonObject(appModes));
                        }
                    });
                }
            };
        }

        @JsBridgeInterface
        public BaseJsHandler onIndexChanged() {
            return new BaseJsHandler() {
                @Override
                public void handle(Message message) {
                    // The page sends a 0-based index, defaulting to 0. It is ignored while the
                    // drawer is collapsed; otherwise errorEquations[index] is chosen and index + 1
                    // is passed so mIndex stays 1-based (0 becomes 1).
                    final int index = YDKMsgUtils.optInt(message, "index", 0);

                    Log.d(TAG, "onIndexChanged : " + index);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mContentBinding.drawerContainer.getSate() == 2) {
                                return;
                            }
                            chooseEquation(errorEquations.get(index), index + 1);
                        }
                    });
                }
            };
        }


    }


}
