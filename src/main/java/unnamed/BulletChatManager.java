/*
 * Shows queued banner messages one at a time in a RelativeLayout. Each banner slides in from the
 * right edge, stays for a set time, then slides out to the left. A main-looper Handler runs the
 * steps by message code: 2 schedules the first try, 1 starts the queue head, 6 fires once its
 * images have loaded, 5 slides it in, 3 slides it out, 7 waits before the next try, and 4 handles
 * taps. The flags bulletShowing, animating and intervalPending keep case 1 from starting a new
 * message while one is loading, moving or held. init must supply the layout before anything shows,
 * and destroy detaches it again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.widgets.giftAnimal.GiftCountTextView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

public class BulletChatManager {
    /**
     * Lazily created shared instance; volatile makes the double-checked locking in getInstance
     * publish a fully built object to other threads.
     */
    private static volatile BulletChatManager instance;

    public static BulletChatManager getInstance(){
        if (instance == null){
            synchronized (BulletChatManager.class){
                if (instance == null){
                    instance = new BulletChatManager();
                }
            }
        }
        return instance;
    }
    public String tag = getClass().getSimpleName();
    /**
     * The head of this queue is the message being shown. It stays queued until its slide-out ends,
     * so the tap handler and slideOut read it with peek.
     */
    private LinkedList<BullectChatBean.TextBean> messageQueue = new LinkedList<>();
    private ObjectAnimator animator;
    private RelativeLayout bulletLayout;//礼物动画控件
    private RelativeLayout totalLayout;//单个动画控件
    private SVGAImageView backgroundView;  //背景图片
    private ImageView leftIconView; //左头像
    private TextView bulletText;    //文字
    private ImageView giftView; //礼物图片
    private GiftCountTextView giftCountView;    //礼物个数

    /**
     * Set by displayBullet while its images load, and cleared by case 6 just before the slide-in
     * is posted.
     */
    private boolean bulletShowing = false;  //是否正在展示
    private boolean animating = false;  //是否正在动画
    /**
     * True from the end of the slide-in until the slide-out starts, which covers the showDuration
     * hold.
     */
    private boolean intervalPending = false;    //非动画的过渡状态
    /**
     * Set when a slide-in is cancelled; case 3 then skips the slide-out.
     */
    private boolean animationCancelled = false; //动画是否被取消

    private EaseOutInterpolator easeOutInterpolator = new EaseOutInterpolator();
    private EaseInInterpolator easeInInterpolator = new EaseInInterpolator();
    /**
     * The three durations are in milliseconds, parsed from each message's seconds strings; a
     * message that gives no value keeps the previous one, and they start at 0.
     */
    private int showDuration;   //展示时间
    private int inDuration; //进入时间
    private int outDuration;    //退出时间
    private int delayMs = 1000; //过渡等待时间
    /**
     * Measured in slideIn and reused by slideOut, so the exit distance matches the entry distance.
     */
    private int screenWidth;    //屏幕宽度
    /**
     * Only blocks tap handling in case 4; animation and queue processing go on regardless.
     */
    private boolean paused = false; //是否暂停

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Case 1 does nothing while another message is in progress; the new entry is reached later
     * through the 7-then-1 chain that runs after each slide-out.
     */
    public void addBullet(BullectChatBean.TextBean textBean){
        messageQueue.add(textBean);
        handler.sendEmptyMessage(1);
    }
    /**
     * Needs bulletLayout to be set; every lookup is scoped to that layout, and displayBullet
     * null-checks most of these views before use.
     */
    private void bindViews(){
        backgroundView = bulletLayout.findViewById(R.id.iv_background);
        totalLayout = (RelativeLayout) bulletLayout.findViewById(R.id.rl_bullet_total);
        leftIconView = (ImageView) bulletLayout.findViewById(R.id.iv_left);
        bulletText = (TextView) bulletLayout.findViewById(R.id.tv_bulletchat);
        giftView = (ImageView) bulletLayout.findViewById(R.id.iv_gift);
        giftCountView = bulletLayout.findViewById(R.id.tv_number);
    }

    /**
     * Keys are the image URLs still loading for the current message, and the Boolean values are
     * not read. When the last key is removed, message 6 is sent. Two views with the same URL share
     * one key, so the first of their callbacks to arrive removes it.
     */
    private Map<String, Boolean> loadingUrls = new HashMap<>(); // 正在加载的图片地址
    /**
     * Resets everything so init can be called again. The current head is always dropped, and
     * all=true also drops every message still waiting.
     */
    public void destroy(boolean all){
        Logger.debug(tag, " destroy initBulletChatUtils ");
        // cancel() runs the listener's cancel and end callbacks at once, and an end callback can
        // set intervalPending and post 3 or 7. The handler purge and flag resets below must
        // therefore come after this block.
        if (animator != null){
            animator.pause();
            animator.cancel();
            animator = null;
        }
        if (bulletLayout != null){
            bulletLayout.clearAnimation();
            bulletLayout.setVisibility(View.GONE);
        }
        // Removes pending and delayed codes such as 1, 3 and 7 so none runs against the layout
        // that is about to be nulled.
        handler.removeCallbacksAndMessages(null);
        intervalPending = false;
        animating = false;
        loadingUrls.clear();
        bulletShowing = false;
        bulletLayout = null;
        if (messageQueue != null){
            if (messageQueue.size() > 0){
                messageQueue.removeFirst();
            }
            if (all){
                messageQueue.clear();
            }
        }
    }
    /**
     * A URL ending in .svga (any case) goes to the SVGA loader with resId as placeholder; any
     * other URL goes to the plain loader, where resId is unused. Both listeners remove the URL
     * from loadingUrls, hide the view on failure, and send 6 once the map is empty. On the early
     * returns and the caught exception, the URL stays in loadingUrls and no 6 is sent from here.
     */
    private void loadGiftImage(ImageView view, String url, int resId){
        if (view == null){
            return;
        }
        try{

            Context context = view.getContext();
            // Only loads into views hosted by an Activity that is not finishing.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).endsWith(".svga")){
                GlideImageLoader.displaySvgaWithPlaceholder(context, url, view, resId, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Logger.debug("飘屏，下载svga e:"+ e.getMessage());
                        if (loadingUrls.containsKey(url)){
                            loadingUrls.remove(url);
                        }
                        view.setVisibility(View.GONE);
                        // Only the callback that empties the map advances the display, so one
                        // image's failure does not start the banner while others are still
                        // loading.
                        if (loadingUrls.size() == 0){
                            handler.sendEmptyMessage(6);
                        }
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if ( loadingUrls != null){
                            if (loadingUrls.containsKey(url)){
                                loadingUrls.remove(url);
                            }
                            if (loadingUrls.size() == 0){
                                handler.sendEmptyMessage(6);
                            }
                        }
                        return false;
                    }
                });
                return;
            }
            GlideImageLoader.displayImageWithListener(context, url, view, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Logger.debug("飘屏，下载e:"+ e.getMessage());
                    if (loadingUrls.containsKey(url)){
                        loadingUrls.remove(url);
                    }
                    view.setVisibility(View.GONE);
                    if (loadingUrls.size() == 0){
                        handler.sendEmptyMessage(6);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if ( loadingUrls != null){
                        if (loadingUrls.containsKey(url)){
                            loadingUrls.remove(url);
                        }
                        if (loadingUrls.size() == 0){
                            handler.sendEmptyMessage(6);
                        }
                    }
                    return false;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A null layout is ignored. Message 2 delays the first queue check by 2000 ms.
     */
    public void init(RelativeLayout relLayout) {
        Logger.debug(tag, " initBulletChatUtils ,relLayout: "+ relLayout);
        if (relLayout == null) {
            return;
        }
        paused = false;
        bulletLayout = relLayout;
        bindViews();
        handler.sendEmptyMessage(2);
    }
    /**
     * Runs on the main looper, so every step and flag change happens in order on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!animating && messageQueue.size()>0  && bulletLayout != null  && !intervalPending && !bulletShowing){   //开始执行
                        // msg_time is in seconds, so sub is the message age in seconds. The long
                        // division truncates before Math.ceil sees it: 299,999 ms old gives 299
                        // and is shown, while 300,000 ms gives 300 and is dropped.
                        long time = StringUtils.toLong(String.valueOf(messageQueue.peek().getMsg_time()));
                        long sub = (long) Math.ceil((System.currentTimeMillis() - time * 1000) / 1000);
                        if (sub < 300) {
                            displayBullet(messageQueue.peek());
                        }else {
                            // A stale head is discarded and case 1 is re-sent at once to test the
                            // next message.
                            messageQueue.removeFirst();
                            handler.sendEmptyMessage(1);
                        }
                    }
                    break;
                case 2:
                    handler.sendEmptyMessageDelayed(1, 2000);
                    break;
                case 3:
                    // Reached showDuration after the slide-in ends.
                    if (!animating && messageQueue.size()>0 && bulletLayout != null && !animationCancelled){ //退出动画
                        slideOut();
                    }
                    break;
                case 4:
                    // A tap acts on the message at the head of the queue. The layout's context is
                    // tested against the three activity types in this order, and the first match
                    // wins.
                    if (paused){
                        return;
                    }
                    if(messageQueue.size() > 0 && bulletLayout == null){
                        return;
                    }
                    if(messageQueue.size() > 0 && bulletLayout.getContext() instanceof BaseLiveActivity){
                        BaseLiveActivity liveContext = (BaseLiveActivity) bulletLayout.getContext();
                        // An empty userid only logs; it makes no jump.
                        if(!"".equals(messageQueue.peek().getUserid())){
                            liveContext.jumpToAnchor(messageQueue.peek().getUserid());
                        }else {
                            Log.e(tag, " liveListInfo.anchor   null ");
                        }
                    }else if(messageQueue.size() > 0 && bulletLayout.getContext() instanceof TRTCBaseActivity){
                        // The title string is used as the link, the same string shown as HTML
                        // text.
                        String url = messageQueue.peek().getTitle();
                        HomeHelper.getInstance().openHtmlLink(bulletLayout.getContext(),url);
                    }else if(messageQueue.size() > 0 && bulletLayout.getContext() instanceof GiftBaseActivity ){
                        LiveListInfo liveListInfo = new LiveListInfo();
                        // All five fields must be non-empty; if any is empty, the tap does
                        // nothing.
                        if(!StringUtils.isEmpty(messageQueue.peek().getRoom_id())){
                            liveListInfo.room_id = messageQueue.peek().getRoom_id();
                        }else {
                            return ;
                        }
                        if (!StringUtils.isEmpty(messageQueue.peek().getUserid())) {
                            liveListInfo.anchor = messageQueue.peek().getUserid();
                        } else {
                            return;
                        }
                        if (!StringUtils.isEmpty(messageQueue.peek().getHeadpho())) {
                            liveListInfo.header = messageQueue.peek().getHeadpho();
                        } else {
                            return;
                        }
                        if (!StringUtils.isEmpty(messageQueue.peek().getSex())) {
                            liveListInfo.sex = messageQueue.peek().getSex();
                        } else {
                            return;
                        }
                        if (!StringUtils.isEmpty(messageQueue.peek().getNick_name())) {
                            liveListInfo.nick_name = messageQueue.peek().getNick_name();
                        } else {
                            return;
                        }
                        LiveRoomNavigator.enterLiveRoom(bulletLayout.getContext(), liveListInfo,false);
                    }

                    break;
                case 5:
                    slideIn();
                    break;
                case 6:     // 显示
                    // Only acts while bulletShowing is set, so a 6 arriving after the slide-in has
                    // been posted does nothing.
                    if (messageQueue.size() > 0 && bulletLayout != null && bulletShowing) {
                        bulletShowing = false;
                        handler.sendEmptyMessage(5);
                    }
                    break;
                case 7:
                    // Pauses delayMs (1000 ms by default) after a slide-out before the next queue
                    // check.
                    handler.sendEmptyMessageDelayed(1, delayMs);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };
    /**
     * Takes the square root five times, which is input^(1/32). Input 0.5 gives about 0.979, so
     * almost all of the slide-in motion happens early; 0 and 1 map to themselves.
     */
    public class EaseOutInterpolator extends LinearInterpolator {
        @Override
        public float getInterpolation(float input) {
            return (float) Math.sqrt(Math.sqrt(Math.sqrt(Math.sqrt(Math.sqrt(input)))));
        }
    }
    /**
     * input^7: input 0.5 gives 1/128 ≈ 0.0078, so the slide-out barely moves until near the end; 0
     * and 1 map to themselves.
     */
    public class EaseInInterpolator extends LinearInterpolator {
        @Override
        public float getInterpolation(float input) {
            return input * input * input * input * input * input * input;
        }
    }

    /**
     * Moves the layout from one screen width to the right back to its own position over
     * inDuration. When the move ends, the hold state begins and 3 is scheduled after showDuration.
     */
    private void slideIn() {
        if (bulletLayout == null){
            return;
        }
        screenWidth = DensityUtil.getScreenWidth(bulletLayout.getContext());
        animator = ObjectAnimator.ofFloat(bulletLayout, "translationX", new float[]{(float) this.screenWidth, 0.0F});
        animator.setDuration((long) this.inDuration);
        animator.setInterpolator(easeOutInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                // Clears any cancel flag left over from an earlier slide-in, so case 3 can run for
                // this message.
                animationCancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                intervalPending = true;
                handler.sendEmptyMessageDelayed(3, showDuration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The tap listener is set again on every slide, and each tap posts 4.
        bulletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(4);
            }
        });
        // Made visible only now because displayBullet hid the layout while its images loaded.
        bulletLayout.setVisibility(View.VISIBLE);
        animator.start();
    }
    private void slideOut() {
        // Uses the screenWidth measured in slideIn, so slideIn must have run first.
        animator = ObjectAnimator.ofFloat(bulletLayout, "translationX", new float[]{0.0F, (float) (-this.screenWidth)});
        animator.setDuration((long) this.outDuration);
        animator.setInterpolator(easeInInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                intervalPending = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (bulletLayout != null){
                    bulletLayout.setVisibility(View.GONE);
                }
                if (messageQueue.size() > 0) {
                    // For types "1" and "4", the gift image and count are hidden before the
                    // message is removed.
                    if(("1".equals(messageQueue.peek().getType()) || "4".equals(messageQueue.peek().getType())) && bulletLayout != null && bulletLayout.getChildCount() > 0){
                        giftView.setVisibility(View.GONE);
                        giftCountView.setVisibility(View.GONE);
                    }
                    // In normal flow, this is the only place the shown message leaves the queue.
                    messageQueue.removeFirst();
                }
                handler.sendEmptyMessage(7);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        bulletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(4);
            }
        });
        bulletLayout.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Sets bulletShowing first so case 1 cannot start again, and keeps the layout hidden until
     * case 6. Seconds strings become milliseconds, so "3.1" gives 3100 and "0.5" gives 500, and a
     * value that is not numeric throws. Type "7" makes the gift image and count INVISIBLE, which
     * keeps their space. Each image URL is registered in loadingUrls before its load starts.
     */
    private void displayBullet(BullectChatBean.TextBean textBean) {
        bulletShowing = true;
        bulletLayout.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(textBean.getShow_time())) {
            showDuration = (int) (Double.valueOf(textBean.getShow_time())*1000);  //展示时间控制秒数"3.1"
        }
        if (!StringUtils.isEmpty(textBean.getIn_time())) {
            inDuration = (int) (Double.valueOf(textBean.getIn_time())*1000);  //进入时间"控制秒数，"0.5"
        }
        if (!StringUtils.isEmpty(textBean.getOut_time())) {
            outDuration = (int) (Double.valueOf(textBean.getOut_time()) * 1000);  //退出时间控制秒数，"0.5"
        }
        // 设置文字
        if (!StringUtils.isEmpty(textBean.getTitle())){
            // The bg_color value sets the text colour, but only when it starts with "#". Otherwise
            // the colour from an earlier message remains.
            if (!StringUtils.isEmpty(textBean.getBg_color()) && textBean.getBg_color().startsWith("#")){
                bulletText.setTextColor(Color.parseColor(textBean.getBg_color()));
            }
            bulletText.setText(Html.fromHtml(textBean.getTitle()));
            // Selection lets a marquee-configured TextView scroll long text.
            bulletText.setSelected(true);
            Logger.debug("飘屏的内容:"+ Html.fromHtml(textBean.getTitle()));
        }
        // 礼物个数
        if (giftCountView != null) {
            if (TextUtils.equals("7", textBean.getType())){
                giftCountView.setVisibility(View.INVISIBLE);
            }else {
                if (!StringUtils.isEmpty(textBean.getGift_num())) {
                    // A gift_num of "5" shows as "x5".
                    giftCountView.setText("x" + textBean.getGift_num());
                    giftCountView.setVisibility(View.VISIBLE);
                } else {
                    giftCountView.setVisibility(View.GONE);
                }
            }
        }
        // 礼物图片
        if (giftView != null) {
            if (TextUtils.equals("7", textBean.getType())){
                giftView.setVisibility(View.INVISIBLE);
            }else {
                if (!StringUtils.isEmpty(textBean.getGift_img())){
                    loadingUrls.put(textBean.getGift_img(), false);
                    loadGiftImage(giftView, textBean.getGift_img(), R.drawable.gif_init);
                    giftView.setVisibility(View.VISIBLE);
                }else {
                    giftView.setVisibility(View.GONE);
                }
            }

        }
        // 背景显示
        if (backgroundView != null){
            if (!StringUtils.isEmpty(textBean.getImg())){
                loadingUrls.put(textBean.getImg(), false);
                loadGiftImage(backgroundView, textBean.getImg(), R.drawable.bc_bg);
                backgroundView.setVisibility(View.VISIBLE);
            }else {
                backgroundView.setVisibility(View.GONE);
            }
        }
        // 左侧图标
        if (leftIconView != null){
            if (!StringUtils.isEmpty(textBean.getIcon_img())){
                loadingUrls.put(textBean.getIcon_img(), false);
                loadGiftImage(leftIconView, textBean.getIcon_img(), R.drawable.gif_init);
                leftIconView.setVisibility(View.VISIBLE);
            }else {
                leftIconView.setVisibility(View.INVISIBLE);
            }
        }
        // With no image URLs registered, nothing would send 6, so it is sent here directly.
        if (loadingUrls != null && loadingUrls.size() == 0){
            handler.sendEmptyMessage(6);
        }
    }

}
