/*
 * Shows a profit-multiple row for a live room gift, hidden when there is no multiple. Every
 * constructor stores the context and calls initViews, which inflates the row layout into this view
 * and caches its child views. setData then reads the bean's multiple to choose a background
 * drawable and a colour, and shows the bean's times as the count. A null bean leaves the row
 * exactly as it was.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveMultipleValueBean;
import com.mm.michat.zego.widgets.giftAnimal.GiftCountTextView;

public class LiveMultipleValueView extends LinearLayout {

    private Context context;
    private LinearLayout layoutMultiple;
    private TextView multipleText;
    private TextView multiplePerText;
    private GiftCountTextView multipleNumView;

    public LiveMultipleValueView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LiveMultipleValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LiveMultipleValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveMultipleValueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the findViewById calls below find them; setData depends on these fields being set first.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_multe_gift_value, this);

        layoutMultiple = findViewById(R.id.layout_multiple);
        multipleText = findViewById(R.id.tv_multiple);
        multiplePerText = findViewById(R.id.tv_multiple_per);
        multipleNumView = findViewById(R.id.tv_multiple_num);
    }

    //盈利倍数
    public void setData(LiveMultipleValueBean data) {
        // A null bean is ignored, so the row keeps whatever visibility and styling it had before.
        if(data != null) {
            // Zero or negative multiples take the else branch and hide the whole row with GONE, so
            // it takes no space.
            if(data.multiple > 0) {
                layoutMultiple.setVisibility(View.VISIBLE);

                int colorId;
                int textBackId;
                // Above 8 shares one style, while 8, 6, 5 and 4 each get their own; any other
                // positive value falls to the last branch, so a multiple of 7 gets
                // live_gift_empiric_2 and #FFC86E.
                if(data.multiple > 8) {
                    textBackId = R.drawable.live_gift_empiric_10;
                    colorId = Color.parseColor("#AA5EFF");
                } else if(data.multiple == 8) {
                    textBackId = R.drawable.live_gift_empiric_8;
                    colorId = Color.parseColor("#FF59D7");
                } else if(data.multiple == 6) {
                    textBackId = R.drawable.live_gift_empiric_6;
                    colorId = Color.parseColor("#FF8D38");
                } else if(data.multiple == 5) {
                    textBackId = R.drawable.live_gift_empiric_5;
                    colorId = Color.parseColor("#07CCFF");
                } else if(data.multiple == 4) {
                    textBackId = R.drawable.live_gift_empiric_4;
                    colorId = Color.parseColor("#61E834");
                }else {
                    textBackId = R.drawable.live_gift_empiric_2;
                    colorId = Color.parseColor("#FFC86E");
                }

                multiplePerText.setTextColor(colorId);
                multipleNumView.setTextColor(colorId);
                // The count shows times, not multiple; with a times of 3 the text is "3".
                multipleNumView.setText(""+data.times);
                multipleText.setBackgroundResource(textBackId);
            } else {
                layoutMultiple.setVisibility(View.GONE);
            }
        }
    }
}
