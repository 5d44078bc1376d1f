/*
 * Card view that inflates card_item into itself, shows an image and three text fields from a
 * CardInfo, and moves itself with two rebound springs, one per axis. animateTo seeds each spring
 * with the current left and top and then sets the target. Each spring update shifts the view to
 * the new coordinate and notifies the CardSlidePanel given to setParentView. settleAtRest stops
 * both springs where they are.
 */
package com.mm.framework.cardswipelayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.mm.framework.R;

import unnamed.CardInfo;

/**
 *
 * custom self with card view
 *
 */
@SuppressLint("NewApi")
public class CardItemView extends FrameLayout {

    public ImageView imageView;
    public View maskView;

    private TextView userNameView;
    private TextView picNumView;
    private TextView likeView;

    private View topLayout;
    private View bottomLayout;

    private Spring springX;
    private Spring springY;

    private CardSlidePanel parentPanel;


    public CardItemView(Context context) {
        this(context, null);
    }

    /**
     * Static accessor for the panel set through setParentView; it returns null until that panel is
     * set.
     */
    public static CardSlidePanel getParentPanel(CardItemView cardItemView) {
        return cardItemView.parentPanel;
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.card_item, this);
        imageView = (ImageView) findViewById(R.id.card_image_view);
        maskView = findViewById(R.id.maskView);
        userNameView = (TextView) findViewById(R.id.card_user_name);
        picNumView = (TextView) findViewById(R.id.card_pic_num);
        likeView = (TextView) findViewById(R.id.card_like);
        topLayout = findViewById(R.id.card_top_layout);
        bottomLayout = findViewById(R.id.card_bottom_layout);
        initSprings();
    }

    private void initSprings() {
        // setup springs
        int bounciness = 15;
        int speed = 20;
        // Rebound converts bounciness 15 and speed 20 into tension and friction, and both springs
        // share this one config.
        SpringConfig config = SpringConfig.fromBouncinessAndSpeed(bounciness,
                speed);
        // Each card creates its own SpringSystem, which drives only this card's two springs.
        SpringSystem springSystem = SpringSystem.create();
        springX = springSystem.createSpring();
        springX.setSpringConfig(config);
        springY = springSystem.createSpring();
        springY.setSpringConfig(config);
        springX.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Spring values are floats; truncating them to int gives whole-pixel positions.
                int x = (int) spring.getCurrentValue();
                setScreenX(x);
                parentPanel.onViewPositionChanged(CardItemView.this);
            }
        });
        springY.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int y = (int) spring.getCurrentValue();
                setScreenY(y);
                parentPanel.onViewPositionChanged(CardItemView.this);
            }
        });
    }

    private void setCurrentPosition(int xPos, int yPos) {
        springX.setCurrentValue(xPos);
        springY.setCurrentValue(yPos);
    }

    public void animateTo(int x, int y) {
        // Seeding with the current left and top makes the motion start from where the view is now
        // rather than from the spring's last value.
        setCurrentPosition(this.getLeft(), this.getTop());
        springX.setEndValue(x);
        springY.setEndValue(y);
    }

    public void settleAtRest() {
        springX.setAtRest();
        springY.setAtRest();
    }

    public boolean isInsideContent(int x, int y) {
        // The hit area is the card bounds shrunk by the top layout's left padding, the bottom
        // layout's right padding, the top layout's offset and top padding, and both bottom
        // paddings. The strict comparisons exclude the edges themselves.
        int left = getLeft() + topLayout.getPaddingLeft();
        int right = getRight() - bottomLayout.getPaddingRight();
        int top = getTop() + topLayout.getTop() + topLayout.getPaddingTop();
        int bottom = getBottom() - getPaddingBottom()
                - bottomLayout.getPaddingBottom();
        return x > left && x < right && y > top && y < bottom;
    }

    public void bindData(CardInfo cardInfo) {
        Glide.with(getContext())
                .load(cardInfo.imagePath)
                .placeholder(R.drawable.default_image)
                .circleCrop()
                .into(imageView);
        userNameView.setText(cardInfo.userName);
        // Counts become strings by concatenation, because setText with a bare int would be read as
        // a string resource id.
        picNumView.setText("" + cardInfo.imageCount);
        likeView.setText(cardInfo.likeCount + "");
    }

    public void setParentView(CardSlidePanel parentView) {
        parentPanel = parentView;
    }

    public void setScreenX(int screenX) {
        // offsetLeftAndRight moves by a delta, so subtracting the current left turns an absolute x
        // into a shift; with left 40 and a target of 100, the view moves 60 px.
        offsetLeftAndRight(screenX - getLeft());
    }

    public void setScreenY(int screenY) {
        // Same delta conversion for the vertical axis, using the current top.
        offsetTopAndBottom(screenY - getTop());
    }

}
