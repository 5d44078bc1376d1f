/*
 * Shows a full-overlay gift view: showGift inflates the layout into this frame, keeps the bitmap
 * and wires the close button to the shared animation manager, then show makes the frame visible
 * and drops the gift icon from above with an accelerating translation. Touches on the frame flip
 * the close button, and release removes the children and recycles the kept bitmap. showGift must
 * run before any other method, since the child view fields stay null until it does.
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

import unnamed.GiftAnimationManager;
import unnamed.ViewMeasureHelper;

/**
 * 类描述： 马车礼物动画
 */
public class HourseGiftAnimal extends FrameLayout {

    public ImageView giftIcon;
    private Bitmap giftBitmap = null;
    private FrameLayout bgLayout;
    public ImageView closeButton;
    /**
     * Holds the state toggleCloseButton last set; it starts false, so the first toggle shows the
     * button.
     */
    public boolean closeVisible = false;
    public Context context;

    public HourseGiftAnimal(Context context) {
        this(context, null);
    }

    public HourseGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 显示礼物
     *
     * @param giftIconUrl 礼物图片
     */
    public void showGift(Bitmap giftIconUrl) {
        giftBitmap = giftIconUrl;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates another copy of the layout into this frame, and findViewById returns
        // the first match, so call it once per instance or after release has removed all children.
        inflater.inflate(R.layout.hourse_gift_animal_layout, this, true);
        giftIcon = (ImageView) findViewById(R.id.img_gift_icon);
        bgLayout = (FrameLayout) findViewById(R.id.gift_bg);
        bgLayout.setBackgroundResource(R.drawable.hourse_animal_bg);
        giftIcon.setImageBitmap(giftIconUrl);
        giftIcon.setVisibility(View.VISIBLE);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button does not hide this view itself; it asks the shared manager to
                // stop the animation.
                GiftAnimationManager.getInstance().stopAnimation();
            }
        });
    }

    public void release() {
        try {
            // The views stop using the bitmap before it is recycled, because drawing a recycled
            // bitmap throws; any exception here, such as from fields still null when showGift
            // never ran, is printed and swallowed.
            removeAllViews();
            setVisibility(View.GONE);
            bgLayout.setBackgroundResource(0);
            giftIcon.setImageBitmap(null);
            if (giftBitmap != null && !giftBitmap.isRecycled()) {
                giftBitmap.recycle();
                giftBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制关闭按钮的可见性
     */
    public void toggleCloseButton() {

        closeVisible = !closeVisible;
        if (closeVisible) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    public void show(long duration) {
        setVisibility(View.VISIBLE);
        animateGift(duration);
    }

    //礼物马车从上到下滑入
    public void animateGift(long duration) {
        ViewMeasureHelper.prepareForMeasure(giftIcon);
        // measure(0, 0) passes an UNSPECIFIED spec in both directions, so the icon measures at its
        // content size.
        giftIcon.measure(0, 0);
        giftIcon.getMeasuredWidth();
        float startX = 0;
        float endX = 0;
        // Offsets are pixels relative to the icon's laid-out position: it starts 400 px above and
        // ends 600 px below, a 1000 px drop that speeds up under the accelerate interpolator.
        float startY = -400;
        float endY = 600;
        TranslateAnimation animi = new TranslateAnimation(startX, endX, startY, endY);
        // fillAfter keeps the icon drawn at the end offset once the animation finishes; the
        // translation moves only the drawing, not the view's bounds.
        animi.setFillAfter(true);
        animi.setDuration(duration);
        animi.setInterpolator(new AccelerateInterpolator());
        giftIcon.startAnimation(animi);
        animi.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event delivered to this view flips the close button before normal handling;
        // the value super returns still decides whether later events of the gesture arrive.
        toggleCloseButton();
        return super.onTouchEvent(event);
    }

    public void setCarGiftIconResource(Bitmap iconUrl) {
        // Only the shown image changes; giftBitmap still refers to the bitmap from showGift, and
        // that is the one release recycles.
        giftIcon.setImageBitmap(iconUrl);
    }

    public void setGiftBg(int bgResId) {
        // A resource id of 0 removes the background, as release does.
        bgLayout.setBackgroundResource(bgResId);
    }
}
