/*
 * Vertical ticker built on ViewFlipper. setMarqueeFactory hands this view to the factory, then
 * refresh rebuilds the children from the factory's views and styles each one. The slide animations
 * and the flip interval are set once in the constructor. setTextSize and setTextColor store their
 * value and restyle the children already present, so a style set before or after the factory takes
 * effect either way.
 */
package com.mm.michat.common.widget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import unnamed.MarqueeFactory;

/**
 * Vertical ticker: shows the views of its MarqueeFactory one after the other, each sliding up
 * into place every 3 seconds while flipping. Text size and colour set here apply to text items.
 */
public class SimpleMarqueeView extends ViewFlipper {

    private MarqueeFactory factory;
    /**
     * -1 means no size has been set; applyTextStyle applies a size only when it is above 0.
     */
    private float textSize = -1;
    /**
     * Boxed so that null can mean no colour set, which leaves each TextView's own colour.
     */
    private Integer textColor;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The new item enters from one full height below (y goes from 1 to 0 of its own height)
        // while the old one leaves upward (0 to -1), both over 500 ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setMarqueeFactory(MarqueeFactory factory) {
        this.factory = factory;
        // The factory must not be null: it is dereferenced here, before refresh could check it.
        factory.attachedToMarqueeView(this);
        refresh();
    }

    /**
     * Puts the factory's current views in, replacing the previous ones.
     */
    public void refresh() {
        // Cleared first so that a second refresh never shows the views twice.
        removeAllViews();
        if (factory == null) {
            return;
        }
        for (Object o : factory.getMarqueeViews()) {
            // Every item must be a View; any other object throws ClassCastException here.
            View view = (View) o;
            applyTextStyle(view);
            addView(view);
        }
    }

    private void applyTextStyle(View view) {
        if (view instanceof TextView) {
            if (textSize > 0) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            if (textColor != null) {
                ((TextView) view).setTextColor(textColor);
            }
        }
    }

    /**
     * Text size of the text items, in sp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            applyTextStyle(getChildAt(i));
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            applyTextStyle(getChildAt(i));
        }
    }
}
