/*
 * Pill-shaped verification badge with an icon and a label. setVerifyInfo loads the icon from the
 * given source or falls back to the built-in drawable. It builds a rounded background from the
 * colour string through createCornerBackground and hides the whole view unless both the colour and
 * the text are present.
 */
package com.mm.michat.home.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mm.michat.R;

import unnamed.DensityUtil;
import unnamed.GlideImageLoader;
import androidx.annotation.Nullable;

public class UserVerifyStatusView extends LinearLayout {
    public UserVerifyStatusView(Context context) {
        super(context);
        initViews();
    }

    public UserVerifyStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserVerifyStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public UserVerifyStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_userverifystatus, this);
        verifyLayout = view.findViewById(R.id.ll_userverifystatus);
        verifyIcon = view.findViewById(R.id.iv_icon_verify);
        verifyText = view.findViewById(R.id.tv_userverify);
    }

    public LinearLayout verifyLayout;
    public AppCompatImageView verifyIcon;
    public AppCompatTextView verifyText;

    @SuppressLint("WrongConstant")
    public GradientDrawable createCornerBackground(String colorString){
        // The eight values are four x,y pairs, one per corner, all 20 dp, so a badge up to 40 dp
        // tall gets fully round ends.
        int radius = DensityUtil.dp2px(getContext(),20.0F);
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setShape(GradientDrawable.RECTANGLE);
        bgShape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bgShape.setCornerRadii(new float[] {radius,radius,radius,radius,radius,radius,radius,radius});
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // callers must pass a valid colour.
        bgShape.setColor(Color.parseColor(colorString));
        return bgShape;
    }

    public void setVerifyInfo(String icon,String text,String color){
        // The icon is set whether or not the badge ends up visible.
        if(!TextUtils.isEmpty(icon)){
            GlideImageLoader.displayImageWithFileCache(getContext(),icon,2,R.drawable.ic_verify,verifyIcon,0);
        }else{
            verifyIcon.setImageResource(R.drawable.ic_verify);
        }

        // Both values are needed to show the badge. A colour with empty text hides the view, and
        // with no colour the label is not set at all, so it keeps its old text.
        if(!TextUtils.isEmpty(color)){
            verifyLayout.setBackground(createCornerBackground(color));
            if(!TextUtils.isEmpty(text)){
                verifyText.setText(text);
                setVisibility(VISIBLE);
            }else{
                setVisibility(GONE);
            }
        }else{
            setVisibility(GONE);
        }
    }
}
