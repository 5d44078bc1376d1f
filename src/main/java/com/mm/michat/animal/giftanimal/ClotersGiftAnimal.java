/*
 * Shows a sent gift resting above a tray image and bobbing up and down just over it. setupGift
 * must run first: it inflates the layout, looks up the views, sets the gift and tray images and
 * calls updateTrayPosition. That call stores trayY, which startFloatAnimation aims at.
 * showAnimated makes the view visible and starts the bob. Touching the view flips the close
 * button, and clicking that button asks GiftAnimationManager to stop the animation.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.DensityUtil;
import unnamed.GiftAnimationManager;
import unnamed.ViewMeasureHelper;

public class ClotersGiftAnimal extends FrameLayout {

    public Context context;
    public ImageView giftIcon;
    private FrameLayout giftBg;
    public ImageView closeButton;
    public ImageView trayView;
    /**
     * Height of the bob in pixels: the gift swings between offsetY above the tray and resting on
     * it.
     */
    public float offsetY = 40;
    /**
     * Fraction of the screen height at which the tray's top edge is placed.
     */
    public double trayRatio = 0.5;
    public float trayY = 0;
    public Bitmap giftBitmap = null;
    public boolean closeVisible = false;

    public ClotersGiftAnimal(Context content){
        this(content,null);
    }

    public ClotersGiftAnimal(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public void setupGift(Bitmap bitmap){
        this.giftBitmap = bitmap;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clothers_gift_animal_layout, this, true);
        giftIcon = (ImageView) findViewById(R.id.img_gift_icon);
        trayView = (ImageView)findViewById(R.id.img_gift_icon_tray) ;
        giftBg = (FrameLayout)findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.cloters_animal_bg);
        trayView.setBackgroundResource(R.drawable.cloters_animal_tray);
        giftIcon.setImageBitmap(bitmap);
        giftIcon.setVisibility(VISIBLE);
        trayView.setVisibility(VISIBLE);
        closeButton = (ImageView)findViewById(R.id.img_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               GiftAnimationManager.getInstance().stopAnimation();
            }
        });
        updateTrayPosition();
    }

    /**
     * Puts the tray at the left edge, trayRatio of the screen height down. With a 1920-high screen
     * and ratio 0.5, trayY = 960. It needs trayView, so it only works after the lookups in
     * setupGift.
     */
    public void  updateTrayPosition(){
        BigDecimal windw_width = new BigDecimal(Double.toString(DensityUtil.getScreenHeight(context)));
        BigDecimal ratio = new BigDecimal(Double.toString(trayRatio));
        float  y = ratio.multiply(windw_width).floatValue();
        trayY = y;
        trayView.setX(0);
        trayView.setY(trayY);
    }

    /**
     * Recycles only the bitmap passed to setupGift; a bitmap set later through
     * setCarGiftIconResource is not recycled here. Exceptions, such as the null views left when
     * setupGift never ran, are caught and printed.
     */
    public void release(){
        try{
            removeAllViews();
            setVisibility(GONE);
            trayView.setBackgroundResource(0);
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

    public void setCarGiftIconResource(Bitmap bitmap){
        giftIcon.setImageBitmap(bitmap);
    }

    public void  toggleCloseButton(){
        closeVisible = closeVisible ? false : true;
        if(closeVisible){
            closeButton.setVisibility(VISIBLE);
        }else{
            closeButton.setVisibility(GONE);
        }
    }

    public void showAnimated(long duration){
        try {
            setVisibility(VISIBLE);
            startFloatAnimation(duration);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void startFloatAnimation(long duration){
        ViewMeasureHelper.prepareForMeasure(giftIcon);
        giftIcon.measure(0,0);
        int width = giftIcon.getMeasuredWidth();
        ViewMeasureHelper.prepareForMeasure(trayView);
        trayView.measure(0,0);
        float fromX = 0 ;
        float toX = 0;
        // Example with trayY 960, a 150-high icon and offsetY 40: the icon moves between offsets
        // 770 and 810, and at 810 its bottom meets 960. If updateTrayPosition has not run, trayY
        // is 0 and both values go negative.
        float fromY = trayY  -  giftIcon.getMeasuredHeight() - offsetY ;
        float toY =  trayY - giftIcon.getMeasuredHeight();
        TranslateAnimation animalX = new TranslateAnimation(
                fromX,toX,fromY, toY
        );
        animalX.setFillAfter(true);
        animalX.setDuration(duration);
        // Ten repeats in reverse mode give eleven passes, taking eleven times duration. The last
        // pass runs forward, so fill-after leaves the icon sitting on the tray.
        animalX.setRepeatCount(10);
        animalX.setRepeatMode(Animation.REVERSE);
        animalX.setInterpolator(new AccelerateInterpolator());
        giftIcon.startAnimation(animalX);
        animalX.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart( Animation animation) {

            }

            @Override
            public void onAnimationEnd( Animation animation) {

            }

            @Override
            public void onAnimationRepeat( Animation animation) {

            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event delivered to this view flips the button before FrameLayout's own
        // handling.
        toggleCloseButton();
        return super.onTouchEvent(event);
    }

    public void setGiftBg(int resid){
        giftBg.setBackgroundResource(resid);
    }
}
