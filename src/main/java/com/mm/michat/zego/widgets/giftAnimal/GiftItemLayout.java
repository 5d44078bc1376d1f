/*
 * Shows one gift banner row (sender avatar, name, gift name, image, running count and optional
 * multiplier badges) and runs its show-and-hide cycle. setData fills the views and computes
 * displayDuration. startHeadSlide marks the row showing and slides the avatar in; the slide's end
 * triggers the count's scale pop, and the pop's end schedules a hide message after
 * displayDuration. addGiftCount cancels that pending hide and replays the pop, which reschedules
 * it, so repeated gifts keep the row up. While several multipliers rotate in the marquee, the
 * marquee's own end signal schedules the hide instead.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.model.LiveMultipleValueBean;
import com.mm.michat.liveroom.view.LiveMultipleValueView;
import com.mm.michat.zego.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.GiftAnimCallback;
import unnamed.GlideImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.Logger;
import androidx.annotation.Nullable;

public class GiftItemLayout extends LinearLayout implements Animation.AnimationListener {
    public final String simpleName = GiftItemLayout.class.getSimpleName();
    /**
     * Set in setData to the user name followed by the gift name, or directly through setMyTag.
     */
    public String myTag;
    /**
     * Reported to GiftAnimCallback.onGiftAnimEnd. It is read from the first GiftItemLayout
     * styleable attribute when inflated with attributes, and is otherwise 0 until setIndex.
     */
    public int index;
    /**
     * While true, the end of the count pop schedules no hide; the marquee's action 100 clears it
     * and schedules the hide itself.
     */
    private boolean marqueeShowing;
    private GiftAnimCallback animCallback;

    private GiftBean giftBean;
    public static int defaultDuration = 5000;
    /**
     * Delay in ms between the count pop ending and the hide. setData resets it to 5000,
     * setMultipleData extends it, and the marquee's end sets it to 1000.
     */
    public int displayDuration = 5000;
    private Context context;
    /**
     * Holds STATE_HIDDEN or STATE_SHOWING; startHeadSlide sets showing and the hide message resets
     * it to hidden.
     */
    public int state;
    public static final int STATE_HIDDEN = 0;//默认item是隐藏的
    public static final int STATE_SHOWING = 1;

    private RelativeLayout leftLayout;
    private CircleImageView headImage;
    private TextView userNameText;
    private TextView messageText;
    private ImageView giftImage;
    private GiftCountTextView giftCountView;

    private LinearLayout multipleLayout;
    private TextView giftNumPerText;
    private TextView multiplePerText;
    private GiftCountTextView multipleNumView;
    private TextView multipleText;

    private MarqueeView marqueeView;

    private Animation slideAnimation;
    private Animation scaleAnimation;

    /**
     * Created with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructs the view. Message 0 is the only message handled; it is sent delayed and
     * cancelled by addGiftCount.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                marqueeShowing = false;
                state = STATE_HIDDEN;//还原item的状态
                if (animCallback != null) {
                    animCallback.onGiftAnimEnd(GiftItemLayout.this.index);
                }
                if (multipleLayout != null) {
                    multipleLayout.setVisibility(View.GONE);
                }
                if (marqueeView != null) {
                    marqueeView.setVisibility(GONE);
                }
                // Drops any other queued messages and callbacks, so a hide scheduled earlier
                // cannot hide the row again later.
                hideHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    public GiftItemLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflates the item layout into this view. View lookup and the animations must follow it,
        // and both animations report to this class as their listener.
        View.inflate(context, R.layout.live_gift_animal_item, this);
        this.context = context;
        initView();
        initSlideAnimation();
        initScaleAnimation();

        // When the view is built in code without attributes, index keeps its default of 0.
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GiftItemLayout, 0, 0);
        if (ta == null) {
            return;
        }

        // Reads the first attribute of the styleable, defaulting to 0; recycle then hands the
        // TypedArray back.
        index = ta.getInteger(0, 0);

        ta.recycle();
    }

    private void initView() {
        leftLayout = (RelativeLayout) findViewById(R.id.layout_left);

        headImage = (CircleImageView) findViewById(R.id.crvheadimage);//头像
        userNameText = (TextView) findViewById(R.id.tv_UserName);//用户昵称
        messageText = (TextView) findViewById(R.id.tv_Message);//礼物名
        giftImage = (ImageView) findViewById(R.id.ivgift);//礼物图片
        giftCountView = (GiftCountTextView) findViewById(R.id.giftNum);//礼物数量

        multipleLayout = (LinearLayout) findViewById(R.id.layout_multiple);
        giftNumPerText = (TextView) findViewById(R.id.giftNumPer);//送
        multiplePerText = (TextView) findViewById(R.id.tv_multiple_per);//xn
        multipleNumView = (GiftCountTextView) findViewById(R.id.tv_multiple_num);//礼物倍数
        marqueeView = (MarqueeView) findViewById(R.id.marquee_multiple);
        multipleText = (TextView) findViewById(R.id.tv_multiple);
    }

    private void initScaleAnimation() {
        // Grows from half to full size around the view's centre in 200 ms; its end leads to hide
        // scheduling in onAnimationEnd.
        scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(this);
    }

    private void initSlideAnimation() {
        // Moves the avatar in from 300 pixels to the left over 200 ms; fillAfter holds the end
        // position until onAnimationEnd clears the animation.
        slideAnimation = new TranslateAnimation(-300f, 0f, 0f, 0f);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        slideAnimation.setAnimationListener(this);
    }

    public void addGiftCount(int incrementNum) {
        hideHandler.removeMessages(0);//防止此处清零了的数量，马上被隐藏掉
        // setData must come first, since giftBean is dereferenced; e.g. group 3 plus 2 shows "5".
        // Restarting the pop means a fresh hide is scheduled when it ends.
        giftBean.group += incrementNum;
        giftCountView.setText(giftBean.group + "");
        giftCountView.startAnimation(scaleAnimation);
    }

    public GiftAnimCallback getAnimListener() {
        return animCallback;
    }

    public int getIndex() {
        return index;
    }

    public String getMyTag() {
        return myTag;
    }

    public int getState() {
        return state;
    }

    public void startHeadSlide() {
        // Starts the cycle: the slide's end chains into the count pop, which chains into the
        // delayed hide.
        headImage.startAnimation(slideAnimation);
        state = STATE_SHOWING;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 动画执行结束
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Both animations share this listener, so identity tells them apart; the else branch is
        // the scale pop started here or by addGiftCount.
        if (animation == slideAnimation) {//左边头像部分进入动画
            this.headImage.clearAnimation();
            giftCountView.startAnimation(scaleAnimation);

        } else {//显示时长结束后隐藏
            if (!marqueeShowing) {
                // The hide is deferred while the marquee rotates; the marquee's action 100
                // schedules it instead.
                hideHandler.sendEmptyMessageDelayed(0, displayDuration);
            }
        }
    }

    private void applyMultipleStyle(List<LiveMultipleValueBean> tsArr, int position) {
        if (tsArr != null) {
            try {
                int valueSize = tsArr.size();
                // Out-of-range positions, null entries and any exception leave the current styling
                // unchanged.
                if (valueSize > 0 && position > -1 && position < valueSize) {
                    LiveMultipleValueBean valueBean = tsArr.get(position);
                    int gidtMultiple;
                    if (valueBean != null) {
                        gidtMultiple = valueBean.multiple;
                    } else {
                        return;
                    }

                    int textColor;

                    // Multiples of 8 or more get the highlighted background and palette, all
                    // others the default one; the chosen text colour goes to the gift name, send
                    // label and count.
                    if (gidtMultiple >= 8) {
                        textColor = Color.parseColor("#FFF300");
                        leftLayout.setBackgroundResource(R.drawable.live_gift_animal_bg_8m);
                        userNameText.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {//< 8m
                        textColor = Color.parseColor("#FF2C55");
                        leftLayout.setBackgroundResource(R.drawable.live_gift_animal_bg);
                        userNameText.setTextColor(Color.parseColor("#737373"));
                    }
                    messageText.setTextColor(textColor);
                    giftNumPerText.setTextColor(textColor);
                    giftCountView.setTextColor(textColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one LiveMultipleValueView per entry whose multiple is above 1. If the marquee already
     * holds views they are appended to its data list; otherwise the marquee starts rotating them,
     * styled for entry 0.
     */
    private void setMarqueeView(final List<LiveMultipleValueBean> tsArr) {
        if (tsArr != null) {
            int tsSize = tsArr.size();
            if (tsSize > 0) {
                List<View> tsMultipleViewList = new ArrayList<>();
                for (int i = 0; i < tsSize; i++) {
                    LiveMultipleValueBean tsBean = tsArr.get(i);
                    if (tsBean != null && tsBean.multiple > 1) {//为了过滤倍数为"1"的情况
                        try {
                            LiveMultipleValueView tsView = new LiveMultipleValueView(context);
                            tsView.setData(tsBean);
                            tsMultipleViewList.add(tsView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (tsMultipleViewList.size() > 0) {
                    // Already rotating: marqueeShowing is left as it is and the new views are
                    // added to the list the marquee returns.
                    if (marqueeView.getData() != null && marqueeView.getData().size() > 0) {//已经有数据
                        marqueeView.getData().addAll(tsMultipleViewList);
                        Logger.debug("轮播MarqueeView  isShowingMarquee: true");
                    } else {
                        // Set before the marquee starts so the end of the count pop does not
                        // schedule a hide while it runs.
                        marqueeShowing = true;
                        applyMultipleStyle(tsArr, 0);

                        Logger.debug("轮播MarqueeView  isShowingMarquee: false");
                        marqueeView.setVisibility(View.VISIBLE);
                        marqueeView.setNeedEndNotice(false);
                        marqueeView.setCommonClickCallback(new ActionCallback() {
                            @Override
                            public <T, V> void onAction(int action, T entity, V entity2) {
                                // Action 1 carries an Integer position used to restyle for that
                                // tsArr entry; action 100 stops the marquee and hides the row
                                // after 1000 ms.
                                if (action == 1) {
                                    int position = (Integer) entity;
                                    applyMultipleStyle(tsArr, position);
                                } else if (action == 100) {

                                    marqueeShowing = false;
                                    if (marqueeView != null) {
                                        marqueeView.stopMarquee();
                                    }
                                    displayDuration = 1000;
                                    hideHandler.sendEmptyMessageDelayed(0, displayDuration);
                                }
                            }
                        });
                        //开始轮播
                        marqueeView.startWithViews(tsMultipleViewList, true);
                    }
                }
            }
        }
    }

    public void setAnimListener(GiftAnimCallback listener) {
        animCallback = listener;
    }

    public void setData(GiftBean data) {
        giftBean = data;
        myTag = giftBean.getUserName() + giftBean.getGiftName();
        userNameText.setText(giftBean.userName);

        messageText.setText(giftBean.giftName);
        giftCountView.setText(data.group + "");
        // Reset before setMultipleData so that the extension it adds starts from 5000 instead of
        // piling up across reused rows.
        displayDuration = 5000;

        //Gift has ts_arr => 礼物是有倍数，所以显示倍数信息
        setMultipleData(giftBean);
        //加载gift图片
        GlideImageLoader.displayImageDefault(context, data.giftImageUrl, giftImage);

        LiveRoomUtils.loadImageWithSkipCache(giftBean.headImageUrl, headImage, false,giftBean.getUserSex());
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Hides the badge first so a reused row does not keep an earlier gift's badge, then styles by
     * the number of multiplier entries. Several entries go to the marquee, one gets colours and
     * possibly a badge, and none or null get the default text colour.
     */
    public void setMultipleData(GiftBean giftBean) {
        //隐藏倍数
        multipleLayout.setVisibility(View.GONE);
        int textColor;
        int ltResId;//leftLayout.setBackgroundResource
        List<LiveMultipleValueBean> tsArr = giftBean.getTs_arr();
        if (tsArr != null) {
            int tsArrSize = tsArr.size();
            if (tsArrSize > 1) {
                // Each entry beyond the first adds 2500 ms; three entries give 5000 + 2 × 2500 =
                // 10000 ms.
                displayDuration += (tsArrSize - 1) * 2500;
                //加大位置持续时间

                setMarqueeView(tsArr);
            } else if (tsArrSize == 1) {
                LiveMultipleValueBean valueBean = tsArr.get(0);
                int gidtMultiple = valueBean.multiple;
                textColor = Color.parseColor("#FF2C55");
                // A multiple of 8 or more switches to the highlighted text colour, background and
                // white user name; below 8 only the default text colour is applied.
                if (gidtMultiple >= 8) {
                    textColor = Color.parseColor("#FFF300");
                    leftLayout.setBackgroundResource(R.drawable.live_gift_empiric_income_bg);
                    userNameText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                messageText.setTextColor(textColor);
                giftNumPerText.setTextColor(textColor);
                giftCountView.setTextColor(textColor);
                // Badge tiers by multiple: above 8, above 6, above 5, above 4, above 2, otherwise
                // 2. E.g. 7 picks live_gift_empiric_8 and 3 picks live_gift_empiric_4. The badge
                // shows valueBean.times, and a multiple of 1 or less shows no badge.
                if (gidtMultiple > 1) {
                    if (gidtMultiple > 8) {
                        ltResId = R.drawable.live_gift_empiric_10;
                        textColor = Color.parseColor("#AA5EFF");
                    } else if (gidtMultiple > 6) {
                        ltResId = R.drawable.live_gift_empiric_8;
                        textColor = Color.parseColor("#FF59D7");
                    } else if (gidtMultiple > 5) {
                        ltResId = R.drawable.live_gift_empiric_6;
                        textColor = Color.parseColor("#FF8D38");
                    } else if (gidtMultiple > 4) {
                        ltResId = R.drawable.live_gift_empiric_5;
                        textColor = Color.parseColor("#07CCFF");
                    } else if (gidtMultiple > 2) {
                        ltResId = R.drawable.live_gift_empiric_4;
                        textColor = Color.parseColor("#61E834");
                    } else {
                        ltResId = R.drawable.live_gift_empiric_2;
                        textColor = Color.parseColor("#FFC86E");
                    }
                    multiplePerText.setTextColor(textColor);
                    multipleNumView.setTextColor(textColor);
                    multipleNumView.setText(valueBean.times + "");
                    multipleText.setBackgroundResource(ltResId);

                    multipleLayout.setVisibility(View.VISIBLE);
                }
            } else {//0
                textColor = Color.parseColor("#FF2C55");
                messageText.setTextColor(textColor);
                giftNumPerText.setTextColor(textColor);
                giftCountView.setTextColor(textColor);
            }
        } else {
            textColor = Color.parseColor("#FF2C55");
            messageText.setTextColor(textColor);
            giftNumPerText.setTextColor(textColor);
            giftCountView.setTextColor(textColor);
        }
    }


    public void setMyTag(String myTag) {
        this.myTag = myTag;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Constructors used for XML inflation pass attrs along, so index comes from the layout
     * attribute.
     */
    public GiftItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public GiftItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public GiftItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }
}
