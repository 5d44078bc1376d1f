/*
 * Keeps a checked flag and copies it into both the activated and selected view states, so a
 * drawable keyed on either switches. The one-argument setter never animates.
 */
package com.mm.framework.shinebutton;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Checkable image button (the like button). The checked state shows as the view's activated
 * state, so a state-list image switches with it; checking with animation gives a short bounce.
 */
public class ShineButton extends PorterShapeImageView {

    private boolean checked;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        this.checked = checked;
        setActivated(checked);
        setSelected(checked);
        // Only checking animates; unchecking just switches state. The bounce scales both axes 1 →
        // 1.3 → 1 over 300 ms.
        if (anim && checked) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f, 1f));
            set.setDuration(300);
            set.start();
        }
    }
}
