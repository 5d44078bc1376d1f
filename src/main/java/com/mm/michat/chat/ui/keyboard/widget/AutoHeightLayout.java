/*
 * Detects the soft keyboard on every global layout pass by comparing the window's visible height
 * with the largest height seen so far. The constructor registers that check and seeds the keyboard
 * height, so panels have a size before any keyboard has appeared. checkSoftKeyboard calls
 * onSoftPop with the hidden height when the keyboard opens or resizes, and calls onSoftClose when
 * it closes. onSoftPop stores a new positive height and passes it to the subclass through
 * onSoftKeyboardHeightChanged. addView pins the first child to the bottom and places the second
 * above it.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Base of the chat keyboards: watches the window for the soft keyboard opening and closing
 * (onSoftPop / onSoftClose) and remembers the keyboard's height, so the function panel below the
 * input bar can take the same height.
 */
public abstract class AutoHeightLayout extends RelativeLayout {

    protected Context context;
    /** The height of the soft keyboard, or of the panel shown in its place. */
    protected int softKeyboardHeight;
    protected boolean softKeyboardShown = false;
    /**
     * The tallest visible frame height seen so far, taken as the height with no keyboard; it only
     * ever grows.
     */
    private int maxVisibleHeight = 0;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 256dp converted to pixels, e.g. 768 px at density 3.
        this.softKeyboardHeight = (int) (256 * context.getResources().getDisplayMetrics().density);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkSoftKeyboard();
            }
        });
    }

    /**
     * Holds two children: the first (the input bar with its panel) sits at the bottom, the second
     * (the content, e.g. the message list) fills the space above it.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int count = getChildCount();
        // A third child throws; the first two pass because count is then 0 or 1.
        if (count > 1) {
            throw new IllegalStateException("AutoHeightLayout can host only two children");
        }
        LayoutParams childParams = params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params);
        if (count == 0) {
            // The second child's ABOVE rule needs the first child's id, so an id is assigned when
            // the first child has none.
            if (child.getId() == View.NO_ID) {
                child.setId(com.mm.michat.R.id.id_autolayout);
            }
            childParams.addRule(ALIGN_PARENT_BOTTOM);
        } else {
            childParams.addRule(ABOVE, getChildAt(0).getId());
        }
        super.addView(child, index, childParams);
    }

    private void checkSoftKeyboard() {
        // Without an Activity there is no window to measure, so detection never runs.
        if (!(context instanceof Activity)) {
            return;
        }
        View root = ((Activity) context).getWindow().getDecorView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int visible = rect.bottom - rect.top;
        if (visible > maxVisibleHeight) {
            maxVisibleHeight = visible;
        }
        // E.g. a max of 2000 and a visible height of 1200 give hidden 800, which is above 2000 / 5
        // = 400, so the keyboard counts as shown.
        int hidden = maxVisibleHeight - visible;
        // Anything taking more than a fifth of the screen from the bottom is taken for the keyboard.
        boolean shown = hidden > maxVisibleHeight / 5;
        // Fires again while the keyboard is shown if the hidden height differs from the stored
        // one, e.g. when the keyboard changes size.
        if (shown && (!softKeyboardShown || hidden != softKeyboardHeight)) {
            softKeyboardShown = true;
            onSoftPop(hidden);
        } else if (!shown && softKeyboardShown) {
            softKeyboardShown = false;
            onSoftClose();
        }
    }

    public boolean isSoftKeyboardShown() {
        return softKeyboardShown;
    }

    /**
     * The soft keyboard (or a panel standing for it) opened with this height.
     */
    public void onSoftPop(int height) {
        // A zero or unchanged height leaves the stored value alone and does not notify the
        // subclass.
        if (height > 0 && height != softKeyboardHeight) {
            softKeyboardHeight = height;
            onSoftKeyboardHeightChanged(height);
        }
    }

    public void onSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
