/*
 * Single-line centered text view whose background is a rounded, optionally pill-shaped gradient
 * drawable that darkens when pressed, configured from the RoundButton styleable. On each layout
 * pass it measures the text and compound drawables and sets equal left/right and top/bottom
 * padding, so text and icons sit together in the middle. StateGradientDrawable holds a
 * ColorStateList and recolors itself on state changes. scaleColorBrightness derives the pressed
 * color when only a plain color is given.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.framework.R;

public class DrawableCenterButton extends AppCompatTextView {

    public DrawableCenterButton(Context context) {
        this(context, null);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position: 0 is the radius, 1 the pressed scale, 2 the background,
        // 3 the stroke color, 4 the dash gap, 5 the dash width and 6 the stroke width.
        // getLayoutDimension yields -1 for match_parent, which turns on circle mode.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        float pressedScale = t.getFloat(1, 0.8f);
        int cornerRadius = t.getLayoutDimension(0, 0);
        ColorStateList bgColor = t.getColorStateList(2);
        int strokeColor = t.getColor(3, 0);
        int strokeWidth = t.getDimensionPixelSize(6, 0);
        int strokeDashWidth = t.getDimensionPixelSize(5, 0);
        int strokeDashGap = t.getDimensionPixelSize(4, 0);
        t.recycle();

        setSingleLine(true);
        setGravity(Gravity.CENTER);

        // In circle mode the radius starts at 0, and onBoundsChange later sets it to half the
        // shorter side.
        StateGradientDrawable drawable = new StateGradientDrawable(cornerRadius == -1 ? true : false);
        drawable.setCornerRadius(cornerRadius == -1 ? 0 : cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // Without a background the color is 0, fully transparent. scaleColorBrightness then
        // substitutes a translucent grey for the pressed state.
        ColorStateList color = bgColor == null ? ColorStateList.valueOf(0) : bgColor;
        // A stateful list is used as is. A plain color with a scale above 0.0001 gets a pressed
        // variant, and anything else becomes a flat fill.
        if (color.isStateful()) {
            drawable.setColorStateList(color);
        } else if (pressedScale > 0.0001f) {
            ColorStateList colorStateList =
                    createPressedColorStateList(color.getDefaultColor(), pressedScale);
            drawable.setColorStateList(colorStateList);
        } else {
            drawable.setColor(color.getDefaultColor());
        }

        // Below API 16 no background is set, since setBackground does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        }
    }

    public ColorStateList createPressedColorStateList(int defaultColor, float pressedScale) {
        int color = scaleColorBrightness(defaultColor, pressedScale);
        // ColorStateList returns the first matching state set, so the pressed set must come before
        // the empty set, which matches every state.
        int[][] states = new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]};
        int[] colors = new int[]{color, defaultColor};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        return colorStateList;
    }

    public int toGrayscale(int rgbColor) {
        // Uses luma weights to build a grey of equal brightness. Pure red 0xFFFF0000 gives
        // round(76.245) = 76, so the result is 0xFF4C4C4C.
        int r = (rgbColor >> 16) & 0xFF;
        int g = (rgbColor >> 8) & 0xFF;
        int b = (rgbColor >> 0) & 0xFF;
        // 灰色的RGB是互相相等的，这里按照令他们的亮度值和原彩色的亮度值相等的方式算出灰度值
        int gray = Math.round(0.299f * r + 0.587f * g + 0.114f * b);
        return Color.argb(0xFF, gray, gray, gray);
    }

    public int scaleColorBrightness(int rgbColor, float scale) {
        // This is a signed shift, so an alpha of 0x80 or more gives a negative number. Only an
        // alpha of exactly 0 triggers the grey substitute.
        int alpha = rgbColor >> 24;
        if (alpha == 0) {
            rgbColor = 0x22808080;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(rgbColor, hsv);
        // Only the HSV value is scaled. With scale 0.8, a grey of 128 (V ≈ 0.502) drops to about V
        // 0.40, roughly 102 per channel.
        hsv[2] *= scale;
        return Color.HSVToColor(rgbColor >> 24, hsv);
    }

    public static class StateGradientDrawable extends GradientDrawable {
        private ColorStateList colorStateList;
        /**
         * lastColor holds the color last passed to setColor, so onStateChange can skip redraws
         * when the state maps to the same color.
         */
        private int lastColor;
        private boolean circle = false;;
        
        public StateGradientDrawable(boolean circle) {
            this.circle = circle;
        }

        /**
         * The default color is applied at once, so the drawable shows it before any state change
         * arrives.
         */
        public void setColorStateList(ColorStateList colorStateList) {
            this.colorStateList = colorStateList;
            int color = colorStateList.getDefaultColor();
            setColor(color);
        }

        @Override
        public boolean isStateful() {
            // Must report true for a stateful list, or the view never calls onStateChange.
            return super.isStateful()
                    || (colorStateList != null && colorStateList.isStateful());
        }

        @Override
        public boolean onStateChange(int[] state) {
            if (colorStateList != null) {
                // A state that matches no entry maps to 0, which is transparent. The method
                // returns true only when the color changed, which signals that a redraw is needed.
                int color = colorStateList.getColorForState(state, 0);
                if (lastColor != color) {
                    setColor(color);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setColor(int argb) {
            lastColor = argb;
            super.setColor(argb);
        }
        
        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            if (circle) {
                RectF bound = new RectF(getBounds());
                // Half the shorter side gives a pill shape. For example, 200 by 60 bounds get
                // radius 30.
                float r = bound.height() > bound.width() ? bound.width() : bound.height();
                setCornerRadius(r / 2);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // getCompoundDrawables returns left, top, right, bottom, which is why right comes from
        // index 2 and bottom from index 3.
        Drawable[] drawables = getCompoundDrawables();
        Drawable left_ = drawables[0];
        Drawable top_ = drawables[1];
        Drawable bottom_ = drawables[3];
        Drawable right_ = drawables[2];
        String content = getText().toString();
        float strWidth = getPaint().measureText(content, 0, content.length());
        // Line height times line count is the text block's height. setSingleLine keeps the count
        // at one for ordinary text.
        double strHeight = getLineHeight() * getLineCount();
        int left_width = 0;
        int left_padding = 0;
        if (left_ != null) {
            left_width = left_.getIntrinsicWidth();
            left_padding = getCompoundDrawablePadding();
        }
        int right_width = 0;
        int right_padding = 0;
        if (right_ != null) {
            right_width = right_.getIntrinsicWidth();
            right_padding = getCompoundDrawablePadding();
        }
        float padding = strWidth + left_width + right_width + left_padding + right_padding;
        int padding_lr = (int) (getWidth() - padding);
        // Half the space left over on each side. A 300 px width with 100 px of text plus a 24 px
        // left icon and 8 px drawable padding gives (300 - 132) / 2 = 84.
        padding_lr = padding_lr / 2;
        int top_height = 0;
        int top_padding = 0;
        if (top_ != null) {
            top_height = top_.getIntrinsicHeight();
            top_padding = getCompoundDrawablePadding();
        }
        int buttom_height = 0;
        int buttom_padding = 0;
        if (bottom_ != null) {
            buttom_height = bottom_.getIntrinsicHeight();
            buttom_padding = getCompoundDrawablePadding();
        }
        double padding1 = strHeight + top_height + buttom_height + top_padding + buttom_padding;
        int padding_tp = (int) (getHeight() - padding1);
        padding_tp = padding_tp / 2;
        // The same inset goes on both sides of each axis, which centers the text together with its
        // drawables.
        setPadding(padding_lr, padding_tp, padding_lr, padding_tp);
    }
}
