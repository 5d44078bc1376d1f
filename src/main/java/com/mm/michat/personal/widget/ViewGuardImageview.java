/*
 * A round image view that loads a guard's head photo with Glide and shows the default head
 * drawable until the load finishes.
 */
package com.mm.michat.personal.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

/**
 * A guard's round head photo, as shown in turn in the guard strip of a profile.
 */
public class ViewGuardImageview extends CircleImageView {

    public ViewGuardImageview(Context context) {
        super(context);
    }

    public ViewGuardImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(String headpho) {
        // Glide ties the request to this view, so a later setView on the same view replaces any
        // earlier load.
        Glide.with(getContext()).load(headpho).placeholder(R.drawable.head_default).into(this);
    }
}
