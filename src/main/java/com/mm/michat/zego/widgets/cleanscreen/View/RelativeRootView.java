/*
 * Builds a full-size ScreenSideView in the constructor, adds it as a child and registers itself as
 * that view's position callback. Each drag position the view reports becomes a translation on
 * every other child, so the overlay content slides while the drag view stays in place. The three
 * setters pass straight through to the ScreenSideView, which lets callers change the clearing side
 * and the listeners on the root.
 */
package com.mm.michat.zego.widgets.cleanscreen.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.ClearEventListener;
import unnamed.PositionCallback;
import unnamed.ScreenSideContract;

/**
 * Root of the room overlay that the user can swipe off the screen: a ScreenSideView on top takes
 * the edge drags, and every other child follows the drag sideways.
 */
public class RelativeRootView extends RelativeLayout implements ScreenSideContract, PositionCallback {

    private final ScreenSideView sideView;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sideView = new ScreenSideView(context);
        // The right edge is the starting side; setClearSide can change it later.
        sideView.setClearSide(Constants.Orientation.RIGHT);
        sideView.setIPositionCallBack(this);
        // A no-op listener, so the view has one before any caller sets its own.
        sideView.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClearHide() {
            }

            @Override
            public void onClearShow() {
            }
        });
        addView(sideView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setClearSide(Constants.Orientation clearSide) {
        sideView.setClearSide(clearSide);
    }

    @Override
    public void setIClearEvent(ClearEventListener clearEventListener) {
        sideView.setIClearEvent(clearEventListener);
    }

    @Override
    public void setIPositionCallBack(PositionCallback positionCallback) {
        sideView.setIPositionCallBack(positionCallback);
    }

    @Override
    public void onPositionChanged(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The drag view is skipped so it keeps covering the whole area and taking touches; for
            // example, (300, 0) shifts every other child 300 px to the right.
            if (child != sideView) {
                child.setTranslationX(x);
                child.setTranslationY(y);
            }
        }
    }
}
