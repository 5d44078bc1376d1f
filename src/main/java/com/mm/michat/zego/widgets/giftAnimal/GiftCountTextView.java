/*
 * A text view for gift counts that swaps its typeface for a font read from the app's assets,
 * whichever constructor code or the layout inflater uses.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class GiftCountTextView extends TextView {
    public GiftCountTextView(Context context) {
        super(context);
        init();
    }

    public GiftCountTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GiftCountTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this after super, so each instance loads fonts/customfontstyle.otf
     * through Typeface.createFromAsset on creation.
     */
    private void init(){
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/customfontstyle.otf");
        setTypeface(customFont);
    }
}
