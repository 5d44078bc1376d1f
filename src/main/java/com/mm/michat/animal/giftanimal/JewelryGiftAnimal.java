/*
 * Shows the jewelry gift overlay: setupGift inflates the layout, sets the character drawable and
 * the gift bitmap, sizes the icon and places it by fractions of the screen size, then show makes
 * everything visible and slides the character in from the right edge. The pixel positions from
 * updatePosition are kept in targetX and targetY and reused as the animation's end offsets, so
 * setupGift must run before show. Touches flip the close button, and release clears the drawables
 * and recycles the kept bitmap.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.GiftAnimationManager;
import unnamed.ViewMeasureHelper;
import unnamed.DensityUtil;
import unnamed.GiftIconSizer;

/**
 * 类描述： 珠宝礼物动画
 */
public class JewelryGiftAnimal extends FrameLayout {

    public Context context;
    public ImageView giftIcon, characterIcon;
    private Bitmap giftBitmap = null;
    private FrameLayout bgLayout;
    public ImageView closeButton;
    /**
     * Fractions of the screen: widthRatio times screen height gives targetY, heightRatio times
     * screen width gives targetX, and iconRatio times screen height gives the gift icon's top.
     */
    public double widthRatio = 0.17, heightRatio = 0.38, iconRatio = 0.29;
    /**
     * Pixel values set by updatePosition; targetX is both the gift icon's horizontal center and
     * the character's end offset, and targetY is the character's vertical offset.
     */
    public float targetY, targetX;
    public boolean closeVisible = false;

    public JewelryGiftAnimal(Context context) {
        this(context, null);
    }

    public JewelryGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 显示礼物
     *
     * @param giftIconUrl 礼物图片
     */
    public void setupGift(Bitmap giftIconUrl, int toUserId, int toVipLevel) {
        // Kept so release can recycle it.
        giftBitmap = giftIconUrl;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jewelry_gift_animal_layout, this, true);
        giftIcon = (ImageView) findViewById(R.id.img_gift_icon);
        bgLayout = (FrameLayout) findViewById(R.id.gift_bg);
        characterIcon = (ImageView) findViewById(R.id.img_character_icon);
        characterIcon.setBackgroundResource(R.drawable.jewelry_character);
        giftIcon.setImageBitmap(giftIconUrl);
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftAnimationManager.getInstance().stopAnimation();
            }
        });
        GiftIconSizer.apply(context, giftIcon, toUserId, toVipLevel);
        // The position is computed once here; a later change in screen size is not picked up until
        // updatePosition runs again.
        updatePosition();

    }

    /**
     * 释放礼物资源
     */
    public void release() {
        try {
            // Removing the views and clearing the character background, the frame background and
            // the image come before recycle, so no view still draws the bitmap; exceptions are
            // printed and swallowed.
            removeAllViews();
            setVisibility(View.GONE);
            characterIcon.setBackgroundResource(0);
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
     * 更新位置
     */
    public void updatePosition() {
        //屏幕高度double类型
        BigDecimal screenHeight = new BigDecimal(Double.toString(DensityUtil.getScreenHeight(context)));
        // Multiplying as decimals built from the doubles' string forms keeps binary rounding out
        // of the product; e.g. a 1920 px tall screen gives targetY = 0.17 × 1920 = 326.4.
        targetY = new BigDecimal(Double.toString(widthRatio)).multiply(screenHeight).floatValue();
        //屏幕宽度double类型
        BigDecimal screenWidth = new BigDecimal(Double.toString(DensityUtil.getScreenWidth(context)));
        // With a 1080 px wide screen, targetX = 0.38 × 1080 = 410.4.
        targetX = new BigDecimal(Double.toString(heightRatio)).multiply(screenWidth).floatValue();

        // On the same 1920 px screen the icon's top sits at 0.29 × 1920 = 556.8.
        float giftIconPositonY = new BigDecimal(Double.toString(iconRatio)).multiply(screenHeight).floatValue();

        ViewMeasureHelper.prepareForMeasure(giftIcon);
        giftIcon.measure(0, 0);
        // setX and setY place the icon within the parent; half of getWidth(), the width from the
        // last layout pass, is subtracted so the icon is centered on targetX.
        giftIcon.setX(targetX - (giftIcon.getWidth() / 2));
        giftIcon.setY(giftIconPositonY);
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
        // The icon and character become visible only here, after setupGift has placed the icon.
        giftIcon.setVisibility(View.VISIBLE);
        characterIcon.setVisibility(View.VISIBLE);
        animateCharacter(duration);
    }

    //角色从屏幕右侧滑入
    public void animateCharacter(long duration) {
        ViewMeasureHelper.prepareForMeasure(characterIcon);
        characterIcon.measure(0, 0);
        // Offsets are relative to the character's laid-out position: it moves only horizontally,
        // from a full screen width to targetX, at a fixed vertical offset of targetY; on the
        // screens above that is 1080 to 410.4 at 326.4 px.
        float startX = (float) DensityUtil.getScreenWidth(context);
        float endX = targetX;
        float startY = targetY;
        float endY = startY;
        TranslateAnimation animi = new TranslateAnimation(startX, endX, startY, endY);
        // fillAfter holds the character at its end offset after the animation finishes.
        animi.setFillAfter(true);
        animi.setDuration(duration);
        characterIcon.startAnimation(animi);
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
        // Each touch event delivered here flips the close button before normal handling.
        toggleCloseButton();
        return super.onTouchEvent(event);
    }

    /**
     * 设置礼物动画图片尺寸在50*60内
     */
    public void setImageIconSize(View view) {
        //设置宽高
        int fixedWidth = DensityUtil.dp2px(context, 50);
        // The bounds are 50 dp by 60 dp in pixels; if 50 dp is 150 px, a 300 × 200 px view gets
        // scale 0.50 and becomes 150 × 100.
        int fixedHeight = DensityUtil.dp2px(context, 60);
        ViewMeasureHelper.prepareForMeasure(view);
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params there is nothing to resize, so the view is left as it is.
        if (params == null) {
            return;
        }
        // Wider views are limited by width only, taller or square ones by height only; a wide view
        // under the width bound, or a tall one at or under the height bound, keeps its size.
        if (width > height) {
            if (width >= fixedWidth) {
                float scale = (float) fixedWidth / width;
                // The scale is rounded half up to two decimals, so the other side can differ
                // slightly from the exact ratio, e.g. 150/451 ≈ 0.3326 becomes 0.33.
                double scaleDouble = new BigDecimal(scale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //将宽度设置为50
                params.width = fixedWidth;
                params.height = (int) (height * scaleDouble);
            }
        } else if (height > fixedHeight) {
            // E.g. with 60 dp as 180 px, a 100 × 360 px view gets scale 0.50 and becomes 50 × 180.
            float scale = (float) fixedHeight / height;
            double scaleDouble = new BigDecimal(scale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            params.height = fixedHeight;
            params.width = (int) (width * scaleDouble);
        }
        // Params are written back even when unchanged, which requests a new layout.
        view.setLayoutParams(params);

    }


}
