/*
 * Text tab title: selection sets the text to mSelectedColor and deselection to mNormalColor, with
 * no blending during a scroll. Text is centred and kept on one line.
 */
package com.mm.framework.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.IPagerTitleView;

/**
 * Text tab title in the normal colour, switching to the selected colour when its page is
 * selected.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colours start at 0, which draws fully transparent text until the setters are called.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        this(context, null);
    }

    public SimplePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Only views built in code get the 10dp horizontal padding; views inflated from XML keep
        // the padding given there.
        if (attrs == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
        }
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    /**
     * Left empty; ColorTransitionPagerTitleView overrides onLeave and onEnter to blend the colour
     * during a scroll.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
