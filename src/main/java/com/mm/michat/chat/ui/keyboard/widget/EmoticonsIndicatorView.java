/*
 * Draws a centered horizontal row of small round dots for the pages of an emoticon set. Each call
 * to selectIndicator first checks the set, hiding the whole row when it shows no indicator. It
 * then grows the pool of dot views to the page count and paints every dot with the normal
 * drawable. Finally it paints the dot at the position with the selected drawable.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;

/**
 * The row of page dots under the emoticon pager: one dot per page of the shown set, the current
 * one selected.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    protected Context context;
    /**
     * Pool of dot views in child order; it only ever grows, so the dots past the current page
     * count are hidden rather than removed.
     */
    protected ArrayList<ImageView> indicatorViews = new ArrayList<>();
    protected Drawable selectedDrawable;
    protected Drawable normalDrawable;
    protected int dotSize;

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Six density-independent pixels converted to whole pixels, truncated; a density of 3.0
        // gives 18. This must be set before dot() runs, because both drawables take it as their
        // size.
        dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        selectedDrawable = dot(Color.parseColor("#888888"));
        normalDrawable = dot(Color.parseColor("#DDDDDD"));
    }

    private Drawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(dotSize, dotSize);
        return drawable;
    }

    /**
     * Whether the set shows dots; the row hides when it does not.
     */
    protected boolean isValid(PageSetEntity pageSetEntity) {
        if (pageSetEntity != null && pageSetEntity.isShowIndicator()) {
            setVisibility(VISIBLE);
            return true;
        }
        setVisibility(GONE);
        return false;
    }

    /**
     * Makes count dots, all normal.
     */
    protected void resetIndicators(int count) {
        // New dots are made only when the pool is smaller than count, so a set with fewer pages
        // reuses the earlier views.
        while (indicatorViews.size() < count) {
            ImageView view = new ImageView(context);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            // The left margin equals the dot size, so the dots stand one dot width apart.
            params.leftMargin = dotSize;
            addView(view, params);
            indicatorViews.add(view);
        }
        for (int i = 0; i < indicatorViews.size(); i++) {
            ImageView view = indicatorViews.get(i);
            view.setVisibility(i < count ? VISIBLE : GONE);
            // Every dot is reset to normal, so the earlier selection never lingers when the page
            // or the set changes.
            view.setImageDrawable(normalDrawable);
        }
    }

    /**
     * Selects the dot of position.
     */
    public void selectIndicator(int position, PageSetEntity pageSetEntity) {
        if (!isValid(pageSetEntity)) {
            return;
        }
        resetIndicators(pageSetEntity.getPageCount());
        // A position outside the pool leaves every dot normal instead of throwing.
        if (position >= 0 && position < indicatorViews.size()) {
            indicatorViews.get(position).setImageDrawable(selectedDrawable);
        }
    }

    /**
     * Moves the selection from the dot of oldPosition to the dot of newPosition.
     */
    public void scrollIndicator(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        selectIndicator(newPosition, pageSetEntity);
    }
}
