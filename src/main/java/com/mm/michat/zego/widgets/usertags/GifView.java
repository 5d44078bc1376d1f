/*
 * Adds no behaviour to AppCompatImageView: the three constructors pass straight to the matching
 * super constructors, so the view can be made in code or inflated from XML, with or without a
 * default style attribute.
 */
package com.mm.michat.zego.widgets.usertags;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that marks the front of the PK score bar; the room moves it along the bar and shows
 * or hides it with the PK.
 */
public class GifView extends AppCompatImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
