/*
 * Round button that passes every text through AlxUrlTextView.fromHtml, so strings that look like
 * HTML render with styles, inline images and clickable links. Its fill and link colours are given
 * as colour strings parsed with Color.parseColor.
 */
package com.mm.michat.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

/**
 * RoundButton whose text may carry HTML like AlxUrlTextView's, and whose fill colour can be set
 * from a server colour string.
 */
public class AlxUrlRoundButton extends RoundButton {

    public AlxUrlRoundButton(Context context) {
        super(context);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's setText overloads end here, so text set from XML or from code is parsed the
        // same way.
        super.setText(AlxUrlTextView.fromHtml(this, text), type);
    }

    /**
     * Shows the text with its links drawn in the given colour ("#RRGGBB" or "#AARRGGBB").
     */
    public void setText(CharSequence text, String linkColor) {
        setLinkTextColor(Color.parseColor(linkColor));
        setText(text);
    }

    /**
     * Fill colour, as "#RRGGBB" or "#AARRGGBB".
     */
    public void setBgColor(String color) {
        Drawable background = getBackground();
        // Color.parseColor throws IllegalArgumentException on an unknown string, and that happens
        // before the background is touched.
        int argb = Color.parseColor(color);
        // A StateGradientDrawable background keeps its shape and gets a single-colour state list.
        // Any other background is replaced by a plain colour.
        if (background instanceof DrawableCenterButton.StateGradientDrawable) {
            ((DrawableCenterButton.StateGradientDrawable) background).setColorStateList(ColorStateList.valueOf(argb));
        } else {
            setBackgroundColor(argb);
        }
    }
}
