/*
 * Composite view that inflates the match-planet layout into itself and shows a circular avatar
 * with a hint text over a background image. Callers fill it through setImageresour, which sets the
 * hint text and loads the avatar, and through setScale, which shows the hint and its background
 * only while the zoom factor exceeds 1.85.
 */
package com.mm.michat.widget.tagcloudlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

/**
 * <br>ClassName:   MatchView2
 * <br>Description: 自定义View  显示HeadImg和放大后的提示文字
 */

public class MatchView2 extends ConstraintLayout {
    private CircleImageView headImage;

    /**
     * Last factor passed to setScale; only the visibility check reads it, at the moment it is set.
     */
    private float scale;  //放大倍数

    //提示文字
    private TextView hintContent;
    //提示文字背景图
    private ImageView hintBackground;

    private String imageUrl; //头像地址
    private String hintText; //提示文字
    private int matchState;  //匹配状态

    public MatchView2(Context context) {
        super(context);
        initViews(context);
    }

    public MatchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MatchView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true makes the layout's children
     * children of this view, so the findViewById lookups below only work after the inflate.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_matchplanet, this, true);
        headImage = (CircleImageView) findViewById(R.id.headimg);
        hintBackground = (ImageView) findViewById(R.id.ivhintbg);
        hintContent = (TextView) findViewById(R.id.tvhintcontent);
    }


    /**
     * Delegates unchanged, so drawing, measuring and size changes behave as in ConstraintLayout.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * 根据头像地址和提示文字设置星球
     *
     * @param imageUrl 头像地址
     * @param hintText 提示文字
     */
    public void setImageresour(String imageUrl, String hintText, int matchState) {
        this.imageUrl = imageUrl;
        this.hintText = hintText;
        this.matchState = matchState;

        //设置提示文字  为空时  显示默认文字
        if (!TextUtils.isEmpty(hintText)) {
            hintContent.setText(hintText);
        } else {
            hintContent.setText("小哥哥，来一起聊聊天吧");
        }

        // A null or empty URL skips Glide and sets the default head at once. A failed load also
        // ends on head_default through error().
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(headImage.getContext())
                    .load(imageUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(headImage);
        } else {
            headImage.setImageResource(R.drawable.head_default);
        }
    }

    /**
     * 设置放大后的倍数，超过1.85倍时显示提示文字
     */
    public void setScale(float scale) {
        this.scale = scale;
        // The comparison is strict: 1.9 shows the hint, but exactly 1.85 hides it. INVISIBLE keeps
        // the views' space, so toggling does not reflow the layout.
        if (scale > 1.85) {
            hintBackground.setVisibility(VISIBLE);
            hintContent.setVisibility(VISIBLE);
        } else {
            hintBackground.setVisibility(INVISIBLE);
            hintContent.setVisibility(INVISIBLE);
        }
    }


}
