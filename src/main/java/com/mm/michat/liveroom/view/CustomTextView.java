/*
 * A text view whose measured height is replaced by an estimate: the text width divided by the
 * screen width minus paddings, rounded up to whole lines, times one line's font height. onMeasure
 * calls measureTextHeight after the normal measure pass. screenWidth, set by a constructor or by
 * setScreenWidth, feeds that estimate.
 */
package com.mm.michat.liveroom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文本自定义
 */
public class CustomTextView extends AppCompatTextView {

    private float screenWidth = 0;

    public CustomTextView(Context context) {
        this(context, null, 0);
    }


    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }


    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be an Activity, since it is cast here; the one-argument constructor
        // also ends up here.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
    }

    /**
     * 文字的高度
     *
     * @param text 文字
     */
    private float measureTextHeight(String text) {
        LinearLayout linearLayout= (LinearLayout) getParent();
        int nPadLeft=linearLayout.getPaddingLeft();
        int nPadRight=linearLayout.getPaddingRight();

        // With screenWidth 1080, parent padding 20+20 and own padding 10+10, len is 1020. A text
        // 2500 px wide then gives ceil(2.45) = 3 lines, and with a font height of 40 that totals
        // 120. The parent must be a LinearLayout because of the cast above.
        float len=screenWidth-nPadLeft-nPadRight-getPaddingLeft()-getPaddingRight();
        int lineCount = (int) Math.ceil(getPaint().measureText(text) / len);
        float textHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        float totalHeight = textHeight * lineCount;
        return totalHeight;
    }

    /**
     * 设置屏幕的宽度
     */
    public void setScreenWidth(float screenWidth) {
        // Read only during measurement, so a new width takes effect on the next measure pass.
        this.screenWidth = screenWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Without a layout, the height from the normal measure is kept.
        if (null == getLayout()) {
            return;
        }
        int height = (int) Math.ceil(measureTextHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), height);

    }

}
