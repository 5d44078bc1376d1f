/*
 * Shows one line of white text, "私密邀请" until setValue replaces it, and turns a tap anywhere on the
 * bar into one onNarrowClick call. The listener sits in a field, so it can be set or cleared at
 * any time after construction, and release both clears it and hides the bar.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small bar in the blind-date room that stands for a folded private request or a notice. A tap
 * reaches the OnNarrowClickListener, which usually opens the full dialog again.
 */
public class NarrowPrivateView extends LinearLayout {
    private final TextView contentText;
    private OnNarrowClickListener narrowClickListener;

    public interface OnNarrowClickListener {
        void onNarrowClick();
    }

    public NarrowPrivateView(Context context) {
        this(context, null);
    }

    public NarrowPrivateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NarrowPrivateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        contentText = new TextView(context);
        contentText.setSingleLine(true);
        contentText.setTextColor(0xFFFFFFFF);
        contentText.setText("私密邀请");
        addView(contentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The View-level click listener is set once here and forwards to the stored
        // OnNarrowClickListener; this class's own setOnClickListener is an overload for that
        // interface and never replaces this one.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (narrowClickListener != null) {
                    narrowClickListener.onNarrowClick();
                }
            }
        });
    }

    public void setOnClickListener(OnNarrowClickListener listener) {
        this.narrowClickListener = listener;
    }

    /**
     * Sets the text; show makes the bar visible at once.
     */
    public void setValue(String text, boolean show) {
        contentText.setText(text);
        // With show false the visibility is left as it was; nothing here hides the bar.
        if (show) {
            setVisibility(VISIBLE);
        }
    }

    public void release() {
        // With the listener gone, later taps do nothing; GONE also frees the bar's space in its
        // parent.
        narrowClickListener = null;
        setVisibility(GONE);
    }
}
