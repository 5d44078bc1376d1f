/*
 * Adds nothing to AppCompatImageView: all three constructors pass context, attributes and default
 * style straight to the superclass, and ShineButton builds on it.
 */
package com.mm.framework.shinebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view base of ShineButton.
 */
public class PorterShapeImageView extends AppCompatImageView {

    public PorterShapeImageView(Context context) {
        super(context);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
