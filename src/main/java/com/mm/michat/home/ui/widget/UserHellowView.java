/*
 * Shows a greeting button in list rows as one of two pairs of views, a vertical and a horizontal
 * pair, each made of a Lottie animation and a static image, chosen by orientation. setHellowInfo
 * stores the row's scene, index and ids, then picks the animation asset and image from scene,
 * orientation and the action word passed as sex. It then hands style to setStyle, which puts the
 * active pair into the idle, clicking or clicked state. The clicking state attaches animListener,
 * whose end callback reports to the HellowListener and switches the pair to the clicked image.
 */
package com.mm.michat.home.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.michat.R;

import unnamed.ClickThrottle;
import unnamed.Logger;
import androidx.annotation.Nullable;

public class UserHellowView extends LinearLayout {
    public HellowListener listener;
    public Context context;
    public int orientation = 1;//视图方向 0 不展示 1 竖向 2横向
    public int sourceId = 0;// 打招呼控件的信息
    /**
     * Row position in the list; it is passed back in both listener callbacks and decides in
     * setUnClickStatus which rows loop their idle animation.
     */
    public int index = 0;
    public String scene = "";

    public static final String USER_LIST_SCENE = "userlist";
    public static final String TREND_LIST_SCENE = "trendlist";

    public UserHellowView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UserHellowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UserHellowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public UserHellowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_userhellow, this);
        animViewV = findViewById(R.id.animationview_v);
        clickedImageV = findViewById(R.id.iv_clicked);
        animViewH = findViewById(R.id.animationview_h);
        clickedImageH = findViewById(R.id.iv_clicked2);
    }

    /**
     * Drawable last set on the clicked image; setHellowInfo compares against it so a rebind with
     * the same drawable skips setImageResource.
     */
    public int lastImageRes;
    private LottieAnimationView animViewV;
    private AppCompatImageView clickedImageV;

    private LottieAnimationView animViewH;
    private AppCompatImageView clickedImageH;
    /**
     * scene: "userlist","trendlist",
     * orientation 0 不展示，1竖向，其他横向
     */
    public void setHellowInfo(String scene, int index, int orientation, int sourceId, int style, String hellowWord,final String chatName,final String avatarUrl,final String userId,final String descri,final String sex,final String id_encode) {

        this.scene = scene;
        this.orientation = orientation;
        this.sourceId = sourceId;
        this.index = index;
        this.extraText = hellowWord;
        // Both stay at their defaults when scene or sex matches none of the cases below: the image
        // is then left unchanged and the asset name is empty.
        int currImageRes = 0;
        String currAnimationName = "";
        // Orientation 0 hides the whole view and returns early, so the assets, the state and the
        // click listener keep whatever an earlier call set.
        if(orientation == 0){
            setVisibility(GONE);
            return;
        }

        // Each scene and orientation pair hides the unused views and maps sex to an asset. For
        // example, trendlist with orientation 2 and 喜欢 gives h_xihuan_sixin_trend.json and
        // h_sixin_userlist; only trendlist accepts 喜欢.
        if(TextUtils.equals(scene, USER_LIST_SCENE)){
            if(orientation == 1){
                animViewH.setVisibility(GONE);
                clickedImageH.setVisibility(GONE);
                if(TextUtils.equals(sex,"搭讪")){
                    currImageRes = R.drawable.v_sixin_userlist;
                    currAnimationName = "v_dashan_sixin.json";
                }else if(TextUtils.equals(sex,"打招呼")){
                    currImageRes = R.drawable.v_faxiaoxi_userlist;
                    currAnimationName = "v_dazhaohu_faxiaoxi.json";
                }
            }else{
                animViewV.setVisibility(GONE);
                clickedImageV.setVisibility(GONE);

                if(TextUtils.equals(sex,"搭讪")){
                    currAnimationName = "h_dashan_sixin.json";
                    currImageRes = R.drawable.h_sixin_userlist;
                }else if(TextUtils.equals(sex,"打招呼")){
                    currAnimationName = "h_dazhaohu_faxiaoxi.json";
                    currImageRes = R.drawable.h_faxiaoxi_userlist;
                }
            }
        }else if(TextUtils.equals(scene, TREND_LIST_SCENE)){
            if(orientation == 1){
                animViewH.setVisibility(GONE);
                clickedImageH.setVisibility(GONE);

                if(TextUtils.equals(sex,"搭讪")){
                    currAnimationName = "v_dashan_sixin_trend.json";
                    currImageRes = R.drawable.v_sixin_trend;
                }else if(TextUtils.equals(sex,"打招呼")){
                    currImageRes = R.drawable.v_faxiaoxi_trend;
                    currAnimationName = "v_dazhaohu_faxiaoxi_trend.json";
                }else if(TextUtils.equals(sex,"喜欢")){
                    currAnimationName = "v_xihuan_sixin_trend.json";
                    currImageRes = R.drawable.v_sixin_trend;
                }
            }else{
                animViewV.setVisibility(GONE);
                clickedImageV.setVisibility(GONE);

                if(TextUtils.equals(sex,"搭讪")){
                    currAnimationName = "h_dashan_sixin_trend.json";
                    currImageRes = R.drawable.h_sixin_userlist;
                }else if(TextUtils.equals(sex,"打招呼")){
                    currAnimationName = "h_dazhaohu_faxiaoxi_trend.json";
                    currImageRes = R.drawable.h_faxiaoxi_userlist;
                }else if(TextUtils.equals(sex,"喜欢")){
                    currAnimationName = "h_xihuan_sixin_trend.json";
                    currImageRes = R.drawable.h_sixin_userlist;
                }
            }
        }
        // setAnimation runs only when the asset name differs from the one last loaded, so
        // rebinding a recycled row with the same action keeps the loaded composition.
        if(!TextUtils.equals(currAnimName,currAnimationName)){
            if(orientation == 1){
                animViewV.setAnimation(currAnimationName);
            }else{
                animViewH.setAnimation(currAnimationName);
            }
            currAnimName = currAnimationName;
        }else {
            currAnimName = currAnimationName;
        }

        // A zero resource never replaces the image, but lastImageRes still becomes zero, so the
        // next non-zero resource is applied even if it matches the image already shown.
        if(currImageRes != 0&&lastImageRes!=currImageRes){
            if(orientation == 1){
                clickedImageV.setImageResource(currImageRes);
            }else{
                clickedImageH.setImageResource(currImageRes);
            }
            lastImageRes = currImageRes;
        }else{
            lastImageRes = currImageRes;
        }
        // Runs after the assets are set, so the state change acts on the freshly chosen animation
        // and image.
        setStyle(style);
        // Each bind replaces the click listener and captures this call's values. The listener
        // field is read at click time, so setHellowClickListener may be called before or after
        // this method.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickThrottle.isFastClick, keyed by the view id, drops taps it judges too fast.
                if(!ClickThrottle.isFastClick(view.getId())){
                    if (listener != null) {
                        listener.onItemClicked(index, sourceId, hellowWord,chatName,avatarUrl,userId,style,descri);
                    }
                }
            }
        });
    }

    /**
     * Style 2 shows the clicked image, 1 plays the clicking transition, and any other value shows
     * the idle animation; orientation 1 drives the vertical pair and every other value the
     * horizontal pair.
     */
    public void setStyle(int style){
        if(orientation == 1){
            if(style == 2){
                setOnClickedStatus(animViewV,clickedImageV);
            }else if(style == 1){
                setClickingStatus(animViewV,clickedImageV);
            }else{
                setUnClickStatus(animViewV,clickedImageV);
            }
        }else{
            if(style == 2){
                setOnClickedStatus(animViewH,clickedImageH);
            }else if(style == 1){
                setClickingStatus(animViewH,clickedImageH);
            }else{
                setUnClickStatus(animViewH,clickedImageH);
            }
        }
    }

    /**
     * Asset name last loaded, kept so that the same asset is not loaded again.
     */
    public String currAnimName = "";
    /**
     * Shared by both animation views; setClickingStatus adds it each time the transition plays.
     */
    public Animator.AnimatorListener animListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Removing every listener from the finished animator stops animListener from piling
            // up, since each play adds it again.
            animation.removeAllListeners();

            if(listener != null){
                listener.onAnimationFinished(index,extraText);
            }
            // Once the transition ends, the active pair switches to its static clicked image.
            if(orientation == 1){
                setOnClickedStatus(animViewV,clickedImageV);
            }else{
                setOnClickedStatus(animViewH,clickedImageH);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void setClickingStatus(LottieAnimationView animationView, AppCompatImageView imageView) {
        Logger.error("点击ing动效= "+index +"---currAnimationName"+currAnimName);
        Logger.error("点击ing动效= "+index +"---scene"+scene);

        if(TextUtils.equals(scene, USER_LIST_SCENE)){
            // User list assets run the transition over frames 47 to 75 and trend list assets over
            // 48 to 84; setOnClickedStatus parks the animation on the last of these frames.
            animationView.setMinAndMaxFrame(47,75);
            animationView.setRepeatCount(0);
            animationView.addAnimatorListener(animListener);
            animationView.playAnimation();
            animationView.setVisibility(VISIBLE);
            imageView.setVisibility(INVISIBLE);
        }else if(TextUtils.equals(scene, TREND_LIST_SCENE)){
            animationView.setMinAndMaxFrame(48,84);
            animationView.setRepeatCount(0);
            animationView.addAnimatorListener(animListener);
            animationView.playAnimation();
            animationView.setVisibility(VISIBLE);
            imageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Stops playback, parks on the final transition frame and shows the static image instead.
     * Scenes other than the two known ones leave both views unchanged.
     */
    public void setOnClickedStatus(LottieAnimationView animationView, AppCompatImageView imageView) {
        Logger.error("isClicked 点击后 静态图片= "+index);
        Logger.error("isClicked 点击后 getFrame= "+animationView.getFrame());
        if(TextUtils.equals(scene, USER_LIST_SCENE)){
            animationView.cancelAnimation();
            animationView.setFrame(75);
            animationView.setRepeatCount(0);
            animationView.setVisibility(INVISIBLE);
            imageView.setVisibility(VISIBLE);
        }else if(TextUtils.equals(scene, TREND_LIST_SCENE)){
            animationView.cancelAnimation();
            animationView.setFrame(84);
            animationView.setRepeatCount(0);
            animationView.setVisibility(INVISIBLE);
            imageView.setVisibility(VISIBLE);
        }
        Logger.error("isClicked 点击后 getFrame= "+animationView.getFrame());
    }

    /**
     * The animation view is shown in both branches; they differ only in whether it loops.
     */
    public void setUnClickStatus(LottieAnimationView animationView, AppCompatImageView imageView) {
        animationView.setVisibility(VISIBLE);
        imageView.setVisibility(INVISIBLE);
        // Only user list rows whose index ends in 1 loop the idle segment, frames 0 to 47. For
        // example, indexes 1, 11 and 21 loop, while index 2 and every trend list row hold still.
        if (index % 10 ==1 && TextUtils.equals(USER_LIST_SCENE,scene)) {
            Logger.error("展示动效= "+index);
            animationView.setMinAndMaxFrame(0,47);
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
            Logger.error("静态图片= "+index);
            // Rows that don't loop hold frame 48, the first frame after the idle segment.
            animationView.setFrame(48);
            animationView.setRepeatCount(0);
        }
    }
    /**
     * Greeting text from the last setHellowInfo call, sent with onAnimationFinished.
     */
    public String extraText = "";

    public void setHellowClickListener(HellowListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClicked fires on a tap of the whole view that the throttle lets through;
     * onAnimationFinished fires when a clicking transition ends, before the clicked image is
     * shown.
     */
    public interface HellowListener {
        void onItemClicked(final int position, final int source, String hellowWord,final String chatName,final String avatarUrl,final String userId,final int style,final String sex);
        void onAnimationFinished(final int position, String hellowWord);
    }
}
