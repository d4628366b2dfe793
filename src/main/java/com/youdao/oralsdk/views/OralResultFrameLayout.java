/*
 * Lays result marks over a checked image. setOralResult adds one icon view per judgement, picked
 * by its judge type and placed by its box in image coordinates. showIcon then highlights one
 * equation with a bordered rectangle and a numbered red badge above it. Coordinates are used
 * unscaled as pixel margins inside this FrameLayout. At most one highlight exists at a time:
 * showIcon replaces it, removeText clears it, and getIndex and getCurrEquation read it back.
 * setOralResult must run before showIcon, because showIcon reads the image size it stores.
 */
package com.youdao.oralsdk.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.UIUtils;
import com.youdao.oralsdk.R;
import com.youdao.oralsdk.bean.NewOralResult;

import java.util.HashMap;
import java.util.List;

public class OralResultFrameLayout extends FrameLayout {

    /**
     * Maps each equation to its last added judgement icon, so an equation with several judgements
     * keeps only the final one.
     */
    private HashMap<NewOralResult.Data.Equation, View> equationTextViewHashMap;
    private Point imageSize;

    public OralResultFrameLayout(Context context) {
        this(context, null);
    }

    public OralResultFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OralResultFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView textView;
    private int dp20px;
    /**
     * Horizontal padding, 5 dp in pixels, added to both sides of each box.
     */
    private int delta;

    private void init(){
        equationTextViewHashMap = new HashMap<>();
        dp20px = UIUtils.dip2px(getContext(),20);
        delta = UIUtils.dip2px(AppContext.context(),5);
    }
    public void setOralResult(List<NewOralResult.Data.Equation> equationList ,Point imageSize)
    {
        this.imageSize = imageSize;
        // Icons from an earlier call are not removed, so a second call adds a new set on top.
        for(NewOralResult.Data.Equation equation : equationList){
            List<NewOralResult.Data.Equation.Judge> judges = equation.getJudgeList();

            for(NewOralResult.Data.Equation.Judge judge :judges){
                View v ;
                // Comparing on the constant avoids a null check; a null or any other type gets the
                // wrong-mark view.
                if("Right".equals(judge.getJudgeType())){
                    v = new PenRightView(getContext());
                }else if ("Unknown".equals(judge.getJudgeType())){
                    v = new PenUnkownView(getContext());
                }else{
                    v = new PenWrongView(getContext());
                }
                v.setTag(equation);

                equation.getRegionValue();
                List<Integer> shapeValue = judge.getShapeValue();

                // shapeValue holds left, top, right and bottom. The box widens by delta on each
                // side and is clamped to 0 and the image width. For example, [3,50,200,80] with
                // delta 10 and image width 205 gives left 0 and right 205, a size of 205 by 30.
                Rect rect = new Rect(Math.max(0,shapeValue.get(0)-delta), shapeValue.get(1),
                        Math.min(imageSize.x,shapeValue.get(2)+delta)
                        , shapeValue.get(3));

                // The view is added first so the FrameLayout attaches its default params, which
                // are margin params; the cast and the edits below need that object.
                addView(v);
                final ViewGroup.MarginLayoutParams penLayoutParams = (MarginLayoutParams) v.getLayoutParams();
                penLayoutParams.width= rect.width();
                penLayoutParams.height = rect.height();

                penLayoutParams.leftMargin = Math.round(rect.left);
                penLayoutParams.topMargin = Math.round(rect.top);

                v.setLayoutParams(penLayoutParams);

                equationTextViewHashMap.put(equation,v);
            }

        }

        requestLayout();
    }

    private PenRectangleView penRectangleView ;

    public void showIcon( NewOralResult.Data.Equation equation,int index){
        // Removing the previous rectangle and badge keeps a single highlight on screen.
        if(penRectangleView !=null){
            removeView(penRectangleView);
        }

        if(textView !=null){
            removeView(textView);
        }


        penRectangleView = new PenRectangleView(getContext());
        penRectangleView.setTag(equation);

        List<Integer> regionValue =equation.getRegionValue();

        // Same widening and clamping as the judgement icons, applied to the whole equation region.
        Rect rect = new Rect(Math.max(0,regionValue.get(0)-delta), regionValue.get(1),
                Math.min(imageSize.x,regionValue.get(2)+delta)
                , regionValue.get(3));

        addView(penRectangleView);
        final ViewGroup.MarginLayoutParams penLayoutParams = (MarginLayoutParams) penRectangleView.getLayoutParams();

        penLayoutParams.width= rect.width();
        penLayoutParams.height = rect.height();

        penLayoutParams.leftMargin = Math.round(rect.left);
        penLayoutParams.topMargin = Math.round(rect.top);

        penRectangleView.setLayoutParams(penLayoutParams);





        // The badge shows the index, which getIndex parses back; its tag is the equation that
        // getCurrEquation returns.
        textView = new TextView(getContext());
        textView.setBackground(getResources().getDrawable(R.drawable.oral_shape_red_circle));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setText(String.valueOf(index));
        // Keeps the badge at least 20 dp square even for a single digit.
        textView.setMinimumWidth(dp20px);
        textView.setMinimumHeight(dp20px);
        textView.setGravity(Gravity.CENTER);
        textView.setTag(equation);

        List<Integer> regionValueForText =equation.getRegionValue();
        float colWidth = regionValueForText.get(2) - regionValueForText.get(0);

        addView(textView);
        final ViewGroup.MarginLayoutParams markLayoutParams = (MarginLayoutParams) textView.getLayoutParams();
        // -2 is WRAP_CONTENT, so the badge sizes to its text but never below the minimum.
        markLayoutParams.width= -2;
        markLayoutParams.height = -2;

        // Centres the 20 dp badge over the unwidened region, just above its top edge; region
        // [100,200,180,240] with dp20px 40 gives left 120 and top 160.
        markLayoutParams.leftMargin = Math.round(regionValueForText.get(0) + (colWidth -dp20px)/2);
        markLayoutParams.topMargin = Math.round( regionValueForText.get(1) - dp20px);

        textView.setLayoutParams(markLayoutParams);

    }

    /**
     * Returns true when a highlight was shown and is now removed, and false when none was shown.
     */
    public boolean removeText() {
        if (null != textView)
        {
            removeView(textView);
            removeView(penRectangleView);
            textView = null;
            penRectangleView = null;
            return true;
        }
        else
        {
            return false;
        }
    }

    public int getIndex() {
        // -1 means no highlight is shown.
        return textView != null ? Integer.parseInt(textView.getText().toString()) : -1;
    }

    public NewOralResult.Data.Equation getCurrEquation() {
        if (null == textView)
        {
            return null;
        }

        Object object = textView.getTag();
        return object != null ? (NewOralResult.Data.Equation)object : null;
    }

    /**
     * Gives the same y as the badge's top margin for that equation: region top minus 20 dp.
     */
    public int getDeltaY( NewOralResult.Data.Equation equation) {
        return equation.getRegionValue().get(1) - dp20px;
    }
}
