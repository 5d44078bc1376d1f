/*
 * Base for live-room screens that plays gift animations as full-size overlays on the window
 * content. A GiftBitmapEvent starts one overlay when its target class name equals this activity's
 * runtime class name and it carries a bitmap. A count of 1 or less uses a ChatGiftAnimation; a
 * higher count uses a GiftAnimationView that receives the count. When an overlay reports
 * completion, it is stored in giftView, and removeGiftView detaches its listener and removes it
 * from the content frame. The screen has no title bar and a transparent status bar.
 */
package com.mm.michat.liveroom.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.GiftAnimationListener;
import unnamed.GiftEvents;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class LiveBaseActivity extends MichatBaseActivity {

    /**
     * Holds an overlay only between its completion callback and its removal, and is cleared right
     * after.
     */
    private View giftView;
    /**
     * Set from each event's screen type: 1 means full screen and any other value does not.
     */
    public boolean fullScreen = true;

    public static void onGiftFinished(LiveBaseActivity liveBaseActivity) {
        liveBaseActivity.removeGiftView();
    }

    private void removeGiftView() {
        // Does nothing when no finished overlay is pending. Any view that is not a
        // ChatGiftAnimation is treated as a GiftAnimationView.
        if (giftView != null) {
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).giftListener = null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(giftView);
            giftView = null;
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(android.R.color.transparent), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvents.GiftBitmapEvent event) {
        int post_type = event.getScreenType();  // 1：全屏
        String count = event.getCountText();
        String className = event.getTargetClassName();
        Bitmap bitmap = event.getBitmap();
        // getClass() gives the runtime subclass, so only the screen the event names shows the
        // gift.
        if (!className.equals(this.getClass().getName())) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        // An empty count is treated as a single gift.
        if (TextUtils.isEmpty(count)) {
            count = "1";
        }
        if (post_type == 1) {
            fullScreen = true;
        } else {
            fullScreen = false;
        }
        // For example, count "1" uses the single-gift view and "5" uses the multi-gift view with
        // 5.
        if (StringUtils.toInt(count) <= 1) {
            ChatGiftAnimation chatGift = new ChatGiftAnimation(this);
            chatGift.setGiftResource(event.getBitmap());
            chatGift.giftListener = new GiftAnimationListener() {
                @Override
                public void onEvent(int type, Object o) {
                    // Only type 1 is treated as completion; other types are ignored.
                    if (type == 1) {
                        giftView = chatGift;
                        onGiftFinished(LiveBaseActivity.this);
                    }
                }
            };
            // Posting queues the start until the view, added just below, is attached.
            chatGift.post(new Runnable() {
                @Override
                public void run() {
                    chatGift.showGift(fullScreen);
                }
            });
            addContentView(chatGift, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            GiftAnimationView animationView = new GiftAnimationView(this, bitmap, Integer.parseInt(count), fullScreen);
            animationView.setAnimationListener(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    giftView = animationView;
                    onGiftFinished(LiveBaseActivity.this);
                }
            });
            animationView.post(new Runnable() {
                @Override
                public void run() {
                    animationView.play();
                }
            });
            addContentView(animationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
