/*
 * Shows a gift banner. A bottom strip with the sender's name, avatar and gift title slides in from
 * the left. Then the gift icon slides into the strip, and a count beside it ticks up with a bounce
 * until it reaches the value from the item's getId(). bindGiftInfo must run first: it fills the
 * views and, through layoutViews, computes the positions the animations read. The strip's end
 * listener starts the icon slide and the count. From there playNumBounce and updateCount call each
 * other, keeping the count as an Integer tag on giftNumView.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.math.BigDecimal;

import unnamed.DensityUtil;
import unnamed.GiftItem;
import unnamed.GiftSize;
import unnamed.GiftSizeUtil;
import unnamed.Logger;
import unnamed.UserInfoCache;
import unnamed.ViewMeasureHelper;

public class GiftInfoSubAnimal extends FrameLayout {

    public Context context;
    public RelativeLayout bottomLayout;
    public ImageView giftIcon;
    public StrokeTextView giftNumView;
    public AnimationSet animationSet = null ;

    public float offsetX = 20;
    public double bottomRatio = 0.7;
    /**
     * Horizontal space between the count and what it sits beside. layoutViews has a local also
     * named gap for vertical centring, so it reads this field as this.gap.
     */
    public float gap = 20;


    public int layoutWidth = 0;

    public int layoutHeight = 0;

    public int contentWidth = 0;

    public int contentHeight = 0;

    public int numWidth = 0;
    public int numHeight = 0;

    public float startX,endX,exitX;

    public GiftItem giftInfo;
    public String tag = GiftInfoSubAnimal.class.getSimpleName();

    public TextView giftNameView;

    public ImageView userIcon;

    public TextView sendUser;

    public float bottomLayoutY;
    public float numY;
    public float endY;

    public long duration = 500;

    public GiftInfoSubAnimal(Context content){
        this(content,null);
    }

    public GiftInfoSubAnimal(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

    }

    /**
     * Returns value times percent/100, with the fraction rounded half-up to two decimals. A
     * negative percent becomes 33, and anything above 100 becomes 100. Example: value 200 with
     * percent 50 gives 0.50 × 200 = 100; with percent −5 it gives 0.33 × 200 = 66.
     */
    public float scaleByPercent(int value, int percent){

        float gapScale;

        if(percent < 0) percent = 33;

        if(percent > 100) percent = 100;

        BigDecimal bigDecimalValue = new BigDecimal(Double.toString(value));
        BigDecimal bigDecimalScale = new BigDecimal(percent /100f);
        bigDecimalScale = bigDecimalScale.setScale(2, BigDecimal.ROUND_HALF_UP);
        double scaleXY = (double) bigDecimalScale.doubleValue();

        BigDecimal b = new BigDecimal(Double.toString(scaleXY));
        gapScale = b.multiply(bigDecimalValue).floatValue();

        return gapScale;
    }

    public void bindGiftInfo(GiftItem giftInfo, int flashWidth, int maxWidth,int scalePer){
        this.giftInfo = giftInfo;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gift_info_sub_layout, this, true);
        bottomLayout = (RelativeLayout)findViewById(R.id.gift_bottom_layout);
        giftIcon = (ImageView) findViewById(R.id.gift_icon);
        giftNumView = (StrokeTextView)findViewById(R.id.giftNum);
        sendUser = (TextView) findViewById(R.id.send_user);
        giftNameView = (TextView)findViewById(R.id.gift_name);
        userIcon = (ImageView)findViewById(R.id.user_icon);
        if(giftInfo != null ){
            // getDescription() is the cache key. When no cached info is found, the description
            // itself is shown as the sender.
            OtherUserInfoReqParam userInfoEx = UserInfoCache.getUserInfo(giftInfo.getDescription());
            if(null != userInfoEx){
                sendUser.setText(userInfoEx.nickname);
                Glide.with(getContext())
                        .load(userInfoEx.headpho).priority(Priority.HIGH)
                        .dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(R.drawable.head_default)
                        .into(userIcon);
            }else {
                sendUser.setText(giftInfo.getDescription());
            }
            if (giftInfo.isSelected()) {
                giftNameView.setText("已送出 " + giftInfo.getTitle());
            } else {
                giftNameView.setText("已接收  " + giftInfo.getTitle());
            }
            giftIcon.setImageBitmap(giftInfo.getIcon());
        }

        GiftSize giftSize =GiftSizeUtil.computeGiftSize(context,giftIcon,flashWidth,maxWidth);

        // When no size is computed, layoutViews is skipped and every position field stays 0.
        if(null != giftSize){
           layoutViews(giftSize.width, giftSize.height, scalePer);
        }
    }

    public void layoutViews(int contentWidth, int contentHeight, int scalePer){
        ViewMeasureHelper.prepareForMeasure(bottomLayout);
        bottomLayout.measure(0,0);
        layoutWidth = bottomLayout.getMeasuredWidth();
        layoutHeight = bottomLayout.getMeasuredHeight();
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        ViewMeasureHelper.prepareForMeasure(giftNumView);
        giftNumView.measure(0,0);
        numWidth = giftNumView.getMeasuredWidth();
        numHeight = giftNumView.getMeasuredHeight();
        bottomLayoutY = get_gift_bottom_layout_y();
        startX = offsetX;
        // Integer division stored as a float. A 120-high strip and a 100-high icon give 10, which
        // centres the icon vertically in the strip.
        float gap = (layoutHeight - this.contentHeight) / 2;
        // Only the scaled share of the icon's width sits inside the strip's right end. Example: a
        // 500-wide strip, a 200-wide icon and scalePer 50 give endX = 20 + 500 − 100 = 420. Since
        // 620 is not below 500, exitX = 420 + 200 + 20 = 640.
        endX = ( startX + layoutWidth - scaleByPercent(this.contentWidth, scalePer));
        endY = get_gift_bottom_layout_y() + gap ;
        Log.i(tag, " b  =  " + gap);
        // The count sits right of the bottom layout, or right of the icon if it reaches past it
        if(endX + this.contentWidth < layoutWidth){
            exitX = offsetX + layoutWidth + this.gap;
        }else{
            exitX = endX + this.contentWidth  + this.gap;
        }

        float b = (layoutHeight - numHeight) / 2;
        numY = get_gift_bottom_layout_y() + b;
        setNumPosition(exitX, numY);
    }

    /**
     * Recycles the item's icon and clears it on the GiftItem itself. A null item or unbound views
     * raise exceptions that are caught and printed.
     */
    public void release(){
        try{
            removeAllViews();
            setVisibility(GONE);
            giftIcon.setImageBitmap(null);
            if (giftInfo.getIcon() != null &&! giftInfo.getIcon().isRecycled()){
                giftInfo.getIcon().recycle();
                giftInfo.setIcon(null);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void setNumPosition(float x , float y){
        giftNumView.setX(x);
        giftNumView.setY(y);
    }

    /**
     * Advances the count held in giftNumView's tag. While the count has not passed the target, it
     * shows the count and starts another bounce, whose end calls back here. In this class view is
     * always giftNumView, so both tag reads see one value.
     */
    public void updateCount(View view){
        if (giftInfo.getId() > 20) {
            // Targets above 20 step by a tenth of the target and show the exact target once the
            // remainder drops below that step. With target 45 the step is 4, so the count shows 1,
            // 5, 9 … 41, then 45, and the next step to 49 ends the loop.
            int showCount = (int) giftInfo.getId()/10;
            giftNumView.setTag(((Integer) giftNumView.getTag()) + showCount);
            long remain_count = giftInfo.getId() - ((Integer) giftNumView.getTag());
            Logger.debug(tag, "remain_count = " + remain_count + " showCount =" + showCount);
            if(remain_count < showCount){
                giftNumView.setText("x" + giftInfo.getId());
            }

        } else {
            // Targets of 20 or less count one by one and stop once the tag passes the target.
            giftNumView.setTag(((Integer) giftNumView.getTag()) + 1);
        }
        if ((Integer) view.getTag() <= giftInfo.getId()) {
            giftNumView.setText("x" + view.getTag());
            playNumBounce(giftNumView);
        }
    }

    public void showAnimated(long duration){
        setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        startEnterAnimation(duration);
    }


    public float get_gift_bottom_layout_y(){
        BigDecimal windw_width = new BigDecimal(Double.toString(DensityUtil.getScreenHeight(context)));
        BigDecimal ratio = new BigDecimal(Double.toString(bottomRatio));
        float  y = ratio.multiply(windw_width).floatValue();
        return y;
    }

    /**
     * Slides the strip from fully off the left edge to offsetX. The Y offset is the same at both
     * ends, so it moves only sideways.
     */
    public void startEnterAnimation(long duration){
        float fromX = -layoutWidth;
        float toX = offsetX;
        float fromY = get_gift_bottom_layout_y();
        float toY = fromY;
        TranslateAnimation  animation = new TranslateAnimation(fromX,toX,fromY,toY);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        bottomLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
                giftNumView.setVisibility(View.VISIBLE);
                giftIcon.setVisibility(View.VISIBLE);
                // Uses the field duration (500 ms), not the duration passed to this method.
                startExitAnimation(GiftInfoSubAnimal.this.duration);
                // The tag must be set before playNumBounce, because setGiftNumAnimalInteval and
                // updateCount unbox it as an Integer.
                giftNumView.setTag(1);
                giftNumView.setText("x" + giftNumView.getTag());
                playNumBounce(giftNumView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Slides the icon from just off the left edge to endX, endY, the resting point computed by
     * layoutViews.
     */
    public void startExitAnimation(long duration){
        float fromX = -contentWidth;
        float toX = endX;
        float fromY = endY;
        float toY = endY;
        TranslateAnimation  animation = new TranslateAnimation(fromX,toX,fromY,toY);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        giftIcon.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shrinks the count from 1.5 times to normal size with an overshoot. The end listener then
     * calls updateCount, which may start the next bounce.
     */
    public void playNumBounce(View view){
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftNumView,"scaleX",1.5f,1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftNumView,"scaleY",1.5f,1.0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        setGiftNumAnimalInteval(animatorSet);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(new Animator[]{scaleX,scaleY});
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart( Animator animation) {

            }

            @Override
            public void onAnimationEnd( Animator animation) {
                updateCount(view);

            }

            @Override
            public void onAnimationCancel( Animator animation) {

            }

            @Override
            public void onAnimationRepeat( Animator animation) {
            }
        });
    }

    /**
     * Shorter bounces when far from the target: under 10 remaining gives 200 ms, 10–29 gives 150,
     * 30–99 gives 120, and more gives 100. Example: target 45 with the tag at 5 leaves 40, so 120
     * ms.
     */
    public void setGiftNumAnimalInteval(AnimatorSet animatorSet){
        long remainCount = giftInfo.getId() - ((Integer) giftNumView.getTag());
        if(remainCount < 10){
            animatorSet.setDuration(200);
        }else if(remainCount >= 10 && remainCount < 30){
            animatorSet.setDuration(150);
        }else if(remainCount >= 30 && remainCount < 100){
            animatorSet.setDuration(120);
        }else{
            animatorSet.setDuration(100);
        }
    }

}
