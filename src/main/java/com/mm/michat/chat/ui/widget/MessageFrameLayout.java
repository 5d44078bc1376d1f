/*
 * Takes a background set by resource ID without showing it: the resolved drawable is kept for
 * getBackgroundDrawable, then removed from the view along with all padding.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MessageFrameLayout extends FrameLayout {

  private Drawable savedBackground;

  public MessageFrameLayout(Context context) {
    super(context);
  }

  public MessageFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MessageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public Drawable getBackgroundDrawable() {
    return savedBackground;
  }

  @Override
  public void setBackgroundResource(int resid) {
    super.setBackgroundResource(resid);

    // Captured right after the superclass resolves it, before it is cleared below.
    savedBackground = getBackground();

    setBackgroundDrawable(null);
    // Zeroes all padding, both what the background drawable applied and any set earlier.
    setPadding(0, 0, 0, 0);
  }
}
