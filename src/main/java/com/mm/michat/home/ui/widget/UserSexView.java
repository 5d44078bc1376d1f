/*
 * Badge that shows a gender icon and an optional age. Every constructor inflates the layout and
 * keeps its container, icon and age text. setGenderAndAgeInfo then picks the icon and background
 * tint from gender and shows or hides the age.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mm.michat.R;

import unnamed.DensityUtil;
import androidx.annotation.Nullable;
import unnamed.StringUtils;

public class UserSexView extends LinearLayout {
    public UserSexView(Context context) {
        super(context);
        initViews();
    }

    public UserSexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserSexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public UserSexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
       View view = View.inflate(getContext(), R.layout.view_usersex, this);
        genderAgeLayout = view.findViewById(R.id.ll_usergenderage);
        genderIcon = view.findViewById(R.id.iv_gender);
        ageText = view.findViewById(R.id.tv_age);
    }

    public LinearLayout genderAgeLayout;
    public AppCompatImageView genderIcon;
    public AppCompatTextView ageText;

    /**
     * 设置性别与年龄
     * gender "1"男，其他女
     */
    public void setGenderAndAgeInfo(String gender, String age) {

        // An empty gender leaves the icon and tint from any earlier call in place. A gender of 1
        // gives the male icon and colour, and any other non-empty value gives the female ones.
        if (!StringUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                genderIcon.setImageResource(R.drawable.ranking_age_man_icon);
                // The cast assumes the layout's background is a GradientDrawable; it is mutated
                // first, so setColor changes only this view's copy.
                GradientDrawable myGrad = (GradientDrawable)genderAgeLayout.getBackground().mutate();
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
            }else {
                genderIcon.setImageResource(R.drawable.ranking_age_lady_icon);
                GradientDrawable myGrad = (GradientDrawable)genderAgeLayout.getBackground().mutate();
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
            }
        }

        // An age of "0" is handled like an empty age and hides the text; for example, "23" is
        // shown but "0" is not.
        if(StringUtils.isEmpty(age) || StringUtils.isEqual("0", age)){
            ageText.setVisibility(GONE);
            // Both branches apply the same 4 dp horizontal padding, so the badge width changes
            // only with the age text.
            int px = DensityUtil.dp2px(getContext(), 4.0F);
            genderAgeLayout.setPadding(px , 0, px, 0);
        }else{
            ageText.setText(age);
            ageText.setVisibility(VISIBLE);
            int px = DensityUtil.dp2px(getContext(), 4.0F);
            genderAgeLayout.setPadding(px , 0, px, 0);
        }
    }
}
