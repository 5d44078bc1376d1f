/*
 * Shows a sent gift that pulses, growing to one and a half times its size and shrinking back a few
 * times at a fixed height. setupGift must run first: it inflates the layout, looks up the views
 * and keeps the bitmap that release later recycles. It then calls updateIconPosition to set the
 * icon's height. showAnimated makes the view visible and starts the pulse. Touching the view flips
 * the close button, and clicking that button asks GiftAnimationManager to stop the animation.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.DensityUtil;
import unnamed.GiftAnimationManager;

public class FlowerGiftAnimal extends FrameLayout {

    public Context context;
    private FrameLayout giftBg;
    public ImageView giftIcon;
    public ImageView closeButton;
    private Bitmap giftBitmap = null;
    /**
     * Fraction of the screen height used as the icon's Y.
     */
    public double yRatio = 0.45;
    public int repeatCount = 3;
    public int count = 0;
    public boolean closeVisible = false;

    public FlowerGiftAnimal(Context content){
        this(content,null);
    }

    public FlowerGiftAnimal(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public void setupGift(Bitmap bitmap){
        this.giftBitmap = bitmap;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.flower_gift_anmial_layout, this, true);
        giftIcon = (ImageView) findViewById(R.id.img_gift_icon);
        closeButton = (ImageView) findViewById(R.id.img_close) ;
        giftBg = (FrameLayout)findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.flower_animal_bg);
        giftIcon.setImageBitmap(bitmap);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftAnimationManager.getInstance().stopAnimation();
            }
        });
        updateIconPosition();
    }

    /**
     * Recycles the bitmap given to setupGift, so the caller must not draw it again. Exceptions,
     * such as the null views left when setupGift never ran, are caught and printed.
     */
    public void release(){
        try{
            removeAllViews();
            setVisibility(GONE);
            giftBg.setBackgroundResource(0);
            giftIcon.setImageBitmap(null);
            if (giftBitmap != null &&! giftBitmap.isRecycled()){
                giftBitmap.recycle();
                giftBitmap = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sets the icon's Y directly rather than animating it. With a 1920-high screen and yRatio
     * 0.45, y = 864 pixels.
     */
    public void updateIconPosition(){
        BigDecimal windw_width = new BigDecimal(Double.toString(DensityUtil.getScreenHeight(context)));
        BigDecimal y_ratio = new BigDecimal(Double.toString(yRatio));
        float  y = y_ratio.multiply(windw_width).floatValue();
        giftIcon.setY(y);

    }

    public void  toggleCloseButton(){
        // closeVisible starts false, so the first touch shows the button.
        closeVisible = closeVisible ? false : true;
        if(closeVisible){
            closeButton.setVisibility(VISIBLE);
        }else{
            closeButton.setVisibility(GONE);
        }
    }

    public void showAnimated(long duration){
        setVisibility(VISIBLE);
        giftIcon.setVisibility(View.VISIBLE);
        startPulseAnimation(duration);
    }

    public void startPulseAnimation(long duration){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftIcon,"scaleX",1,1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftIcon,"scaleY",1,1.5f);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);
        // With the default repeatCount of 3, reverse mode gives four passes (grow, shrink, grow,
        // shrink), so the icon ends back at scale 1.
        scaleX.setRepeatCount(repeatCount);
        scaleY.setRepeatCount(repeatCount);
        AnimatorSet set = new AnimatorSet();
        // The set's duration applies to each child animator, so one pass takes duration.
        set.setDuration(duration);
        set.playTogether(new Animator[]{scaleX,scaleY});
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart( Animator animation) {

            }

            @Override
            public void onAnimationEnd( Animator animation) {

            }

            @Override
            public void onAnimationCancel( Animator animation) {

            }

            @Override
            public void onAnimationRepeat( Animator animation) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event delivered to this view flips the button before FrameLayout handles the
        // event.
        toggleCloseButton();
        return super.onTouchEvent(event);
    }
}
