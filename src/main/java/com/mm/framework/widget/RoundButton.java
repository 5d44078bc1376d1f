/*
 * All styling happens once in the constructor. The attributes are read and the TypedArray
 * recycled, then a StateGradientDrawable with corner, stroke and a colour state list is set as the
 * background. Text is centred both ways.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.framework.R;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

/**
 * Text button drawn on a rounded GradientDrawable built from the RoundButton attributes. Callers
 * cast getBackground() to GradientDrawable to recolour it. A corner radius of match_parent (-1)
 * makes a pill whose radius follows the height; a solid colour that is not a state list gets a
 * darker pressed colour scaled by pressedScale.
 */
public class RoundButton extends AppCompatTextView {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        // getLayoutDimension accepts match_parent and returns it as -1. That value selects the
        // height-following mode and is replaced by a 0 radius on the drawable.
        int cornerRadius = t.getLayoutDimension(R.styleable.RoundButton_rb_cornerRadius, 0);
        float pressedScale = t.getFloat(R.styleable.RoundButton_rb_pressedScale, 0.8f);
        ColorStateList bgColor = t.getColorStateList(R.styleable.RoundButton_rb_solidColor);
        int strokeColor = t.getColor(R.styleable.RoundButton_rb_strokeColor, 0);
        int strokeWidth = t.getDimensionPixelSize(R.styleable.RoundButton_rb_strokeWidth, 0);
        int strokeDashWidth = t.getDimensionPixelSize(R.styleable.RoundButton_rb_strokeDashWidth, 0);
        int strokeDashGap = t.getDimensionPixelSize(R.styleable.RoundButton_rb_strokeDashGap, 0);
        t.recycle();

        setGravity(Gravity.CENTER);
        DrawableCenterButton.StateGradientDrawable drawable =
                new DrawableCenterButton.StateGradientDrawable(cornerRadius == -1);
        drawable.setCornerRadius(cornerRadius == -1 ? 0 : cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // A missing solid colour becomes a single transparent colour (0), which
        // scaleColorBrightness turns into a visible pressed gray.
        ColorStateList color = bgColor == null ? ColorStateList.valueOf(0) : bgColor;
        // A colour that already has states is used as given, and a scale at or near zero switches
        // the derived pressed colour off.
        if (color.isStateful() || pressedScale <= 0.0001f) {
            drawable.setColorStateList(color);
        } else {
            int pressed = scaleColorBrightness(color.getDefaultColor(), pressedScale);
            // The pressed entry must come before the empty state set, because ColorStateList
            // returns the first entry that matches and the empty set matches every state.
            drawable.setColorStateList(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                    new int[]{pressed, color.getDefaultColor()}));
        }
        setBackground(drawable);
    }

    /**
     * Scales the HSV value by scale and keeps the alpha: at 0.8, a colour with value 1.0 is
     * pressed to 0.8 with the same hue and saturation.
     */
    private static int scaleColorBrightness(int rgbColor, float scale) {
        // A fully transparent colour gets a translucent gray so the pressed state stays visible.
        if ((rgbColor >>> 24) == 0) {
            rgbColor = 0x22808080;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(rgbColor, hsv);
        hsv[2] *= scale;
        return Color.HSVToColor(rgbColor >>> 24, hsv);
    }
}
