/*
 * While the front card is dragged, the cards beneath it are rescaled by its distance from the
 * horizontal centre. Each card one level further down starts 0.08 smaller.
 */
package com.mm.framework.cardswipelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Host of swipe cards: the cards behind the moving front card grow and rise as it moves away
 * from the centre.
 */
public class CardSlidePanel extends FrameLayout {

    private static final float SCALE_STEP = 0.08f;

    public CardSlidePanel(Context context) {
        super(context);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called while a card moves; the cards under it move up by how far it has left its place.
     */
    public void onViewPositionChanged(CardItemView changedView) {
        int index = indexOfChild(changedView);
        // Skips a view that isn't a child, and skips a panel that hasn't been laid out yet, since
        // a width of 0 would divide by zero.
        if (index < 0 || getWidth() == 0) {
            return;
        }
        float distance = Math.abs(changedView.getLeft() + changedView.getWidth() / 2f - getWidth() / 2f);
        float rate = Math.min(1f, distance / (getWidth() / 2f));
        for (int i = index - 1, level = 1; i >= 0; i--, level++) {
            View card = getChildAt(i);
            // The scale goes from 1 - 0.08·level toward the previous level's size. For example,
            // with a width of 1000 and the card centred at 750, the rate is 0.5, so the card one
            // level down scales to 0.96; at rate 1 it reaches 1.
            float scale = 1 - SCALE_STEP * level + SCALE_STEP * rate;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }
}
