/*
 * Lays out its children in a square whose side equals the width this layout receives, with its
 * height tied to that width.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LiveCoverLayout extends RelativeLayout {

    public LiveCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCoverLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size of 0 is the fallback, used only when the spec is UNSPECIFIED.
        int defaultWidth = getDefaultSize(0, widthMeasureSpec);
        int defaultHeight = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);

        int width = getMeasuredWidth();
        int ms = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Passing the width as an exact spec for both axes makes the layout square: 1080 wide
        // gives 1080 by 1080.
        super.onMeasure(ms, ms);
    }
}
