/*
 * Shows a sent gift as an image that flies in from the right side of the screen to a fixed point,
 * then swoops off past the left edge while dropping lower. setupGift must run first: it inflates
 * the layout, looks up the views that every other method uses and keeps the bitmap that release
 * later recycles. showAnimated starts the entry move. That move's end listener starts the exit
 * move, which begins from endX and endY. Touching the view flips the close button, and clicking
 * that button asks GiftAnimationManager to stop the animation.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.DensityUtil;
import unnamed.GiftAnimationManager;
import unnamed.ViewMeasureHelper;

public class CarGiftAnimal extends FrameLayout {

    public Context context;
    private ImageView giftIcon;
    private FrameLayout giftBg;
    private ImageView closeButton;
    public AnimationSet animationSet = null;
    public int repeatCount = 3;
    public long duration = 1500;
    public long moveDuration = 1500;
    public int index = 0;
    /**
     * Fractions of the screen height (yRatio) and width (xRatio) that set where the entry flight
     * starts.
     */
    public double yRatio = 0.17;
    public double xRatio = 0.16;
    /**
     * End point of the entry flight. startEnterAnimation writes it and startExitAnimation starts
     * from it, so the two moves join without a jump.
     */
    public float endX = 0;
    public float endY = 0;
    public Bitmap giftBitmap = null;
    public boolean closeVisible = false;

    public CarGiftAnimal(Context content){
        this(content,null);
    }

    public CarGiftAnimal(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
    }

    public void setupGift(Bitmap bitmap){
        this.giftBitmap = bitmap;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_car_gift_animation, this, true);
        giftIcon = (ImageView) findViewById(R.id.gift_icon);
        giftBg = (FrameLayout)findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.car_gift_bg);
        giftIcon.setImageBitmap(bitmap);
        closeButton = (ImageView)findViewById(R.id.img_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               GiftAnimationManager.getInstance().stopAnimation();
            }
        });
    }

    /**
     * Recycles the bitmap given to setupGift, so the caller must not draw it afterwards. Any
     * exception, such as the null views left when setupGift never ran, is caught and printed.
     */
    public void release(){
        try{
            removeAllViews();
            setVisibility(GONE);
            giftIcon.setImageBitmap(null);
            giftBg.setBackgroundResource(0);
            if (giftBitmap != null &&! giftBitmap.isRecycled()){
                giftBitmap.recycle();
                giftBitmap = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void startEnterAnimation(long duration){
        ViewMeasureHelper.prepareForMeasure(giftIcon);
        giftIcon.measure(0,0);
        int width = giftIcon.getMeasuredWidth();
        BigDecimal windw_width = new BigDecimal(Double.toString(DensityUtil.getScreenHeight(context)));
        BigDecimal rx = new BigDecimal(Double.toString(yRatio));
        BigDecimal window_width = new BigDecimal(Double.toString(DensityUtil.getScreenWidth(context)));
        BigDecimal ix = new BigDecimal(Double.toString(xRatio));
        // Example with a 1080-wide, 1920-high screen and a 200-pixel icon: x = 0.17 × 1920 = 326.4
        // and x1 = 0.16 × 1080 = 172.8. So fromX = 1080 − 172.8 − 200 = 707.2, and fromY = 326.4 −
        // 66 = 260.4, since width / 3 is integer division. The flight ends at toX = 540 − 200 =
        // 340, toY = 300.
        float  x = rx.multiply(windw_width).floatValue();
        float x1 = ix.multiply(window_width).floatValue();
        float fromX =   DensityUtil.getScreenWidth(context) - x1  - width;
        float toX = DensityUtil.getScreenWidth(context) / 2 - 200;
        float fromY = x-  width / 3;
        float toY = 300;
        endX = toX;
        endY = toY;
        // TranslateAnimation values are pixel offsets from the icon's laid-out position, not
        // screen coordinates.
        TranslateAnimation animalX = new TranslateAnimation(
                fromX,toX,fromY, toY
        );

        animalX.setDuration(duration);
        animalX.setFillAfter(true);
        giftIcon.startAnimation(animalX);
        animalX.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The exit always lasts 1000 ms, whatever duration was passed in.
                startExitAnimation(1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void startExitAnimation(long duration){
        ViewMeasureHelper.prepareForMeasure(giftIcon);
        giftIcon.measure(0,0);
        int width = giftIcon.getMeasuredWidth();
        float fromX = endX;
        float toX = -width;
        float fromY = endY;
        float toY = 600;
        TranslateAnimation animalX = new TranslateAnimation(
                fromX,toX,fromY, toY
        );
        // A tension of 1.0 pulls the icon slightly back before it leaves for −width on X, which
        // puts it just off the left edge.
        animalX.setInterpolator(new AnticipateInterpolator(1.0f));
        animalX.setDuration(duration);
        animalX.setFillAfter(true);
        giftIcon.startAnimation(animalX);

    }

    public void toggleCloseButton() {
        closeVisible = closeVisible ? false : true;
        if (closeVisible){
            closeButton.setVisibility(View.VISIBLE);
        }else{
            closeButton.setVisibility(View.GONE);
        }
    }


    public void showAnimated(long duration){
        setVisibility(VISIBLE);
        giftIcon.setVisibility(View.VISIBLE);
        startEnterAnimation(duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        toggleCloseButton();
        return super.onTouchEvent(event);
    }

    public void setGiftBg(int resid){
        giftBg.setBackgroundResource(resid);
    }
}
