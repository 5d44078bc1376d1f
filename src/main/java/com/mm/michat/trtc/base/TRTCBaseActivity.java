/*
 * Base class for the call screens. It plays gifts that arrive over the event bus, dims the screen
 * from the proximity sensor, swallows the back key and keeps each screen in ActivityStack while it
 * lives. Bitmap gifts are added as full-window overlay views and removed when their animation
 * reports its end. SVGA gifts go through one SvgaGiftPlayer built over the subclass's
 * svgaImageView and chatGiftAnimation. Subclasses assign those two views and call initBase, then
 * call releaseBaseViews on close, which stops the sensor and releases the player.
 */
package com.mm.michat.trtc.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialog;
import unnamed.CryptoUtil2;
import unnamed.FileDownloader;
import unnamed.GiftEvents;
import unnamed.GiftAnimationListener;
import unnamed.SvgaGiftPlayer;
import unnamed.ScreenBrightnessUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CallNotifyHelper;
import unnamed.ActivityStack;
import unnamed.Logger;
import androidx.annotation.Nullable;
import unnamed.StringUtils;
import unnamed.AppConstants;

public abstract class TRTCBaseActivity extends MichatBaseActivity implements SensorEventListener {

    private static final String TAG = "TRTCBaseActivity";
    /**
     * Cleared to null whenever any call screen is destroyed; nothing in this class sets it
     * otherwise.
     */
    public static String sCurrentActivityName = null;
    /** The other user of the call on screen, "" when none. */
    public static String callUserId = "";
    /** The id of the call session that was accepted last. */
    public static String sessionId = "";
    /**
     * Kept from registerSensor so unregisterSensor can remove this listener; it stays null if
     * registerSensor never ran.
     */
    private SensorManager sensorManager;

    /**
     * The overlay about to be removed; the end callback sets it just before removeGiftView, which
     * nulls it again.
     */
    private View giftView;

    public SendGiftsViewPager2 sendGiftsViewPager;
    public ChatGiftAnimation chatGiftAnimation;
    public SVGAImageView svgaImageView;
    /**
     * Created once, by initBase or by the first GiftPlayEvent, and only when both svgaImageView
     * and chatGiftAnimation are set; it is null again after releaseBaseViews or a failed init.
     */
    private SvgaGiftPlayer giftPlayer;
    /**
     * Overwritten by each bitmap gift event from its region type: 1 means full screen, and any
     * other value does not.
     */
    public boolean isFullScreenGift = true;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvents.GiftBitmapEvent event) {
        Log.i("CallBaseActivity", "onEventBus");
        int regionType = event.getRegionType();

        String count = event.getCount();
        String GiftType = event.getClassName();
        Bitmap bitmap = event.getBitmap();

        // 只处理发给当前页面的事件
        String className = getClass().getName();
        if (!GiftType.equals(className)) {
            return;
        }

        if (bitmap == null) {
            return;
        }


        // A missing count is treated as a single gift, which takes the ChatGiftAnimation branch
        // below.
        if (TextUtils.isEmpty(count)) {
            count = "1";
        }

        if (regionType == 1) {
            isFullScreenGift = true;
        } else {
            isFullScreenGift = false;
        }

        // A single gift plays one ChatGiftAnimation; a larger count such as "5" builds a
        // GiftAnimationView that is given that count.
        if (StringUtils.toInt(count) <= 1) {
            final ChatGiftAnimation chatAnimation = new ChatGiftAnimation(this);
            chatAnimation.setGiftResource(event.getBitmap());
            chatAnimation.giftListener = new GiftAnimationListener() {
                @Override
                public void onEvent(int type, Object obj) {
                    // Type 1 is the only callback acted on: it records this view and removes it
                    // from the window.
                    if (type == 1) {
                        giftView = chatAnimation;
                        removeGiftView();
                    }
                }
            };
            // The start is queued before addContentView attaches the view, so it runs on a later
            // main-looper pass with the view already in the window.
            chatAnimation.post(new Runnable() {
                @Override
                public void run() {
                    chatAnimation.showGift(isFullScreenGift);
                }
            });
            addContentView(chatAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else {
            final GiftAnimationView animView = new GiftAnimationView(this, bitmap, Integer.parseInt(count), isFullScreenGift);
            animView.setAnimationListener(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    giftView = animView;
                    removeGiftView();
                }
            });
            animView.post(new Runnable() {
                @Override
                public void run() {
                    animView.play();
                }
            });
            addContentView(animView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvents.GiftPlayEvent event) {
        if (event != null) {
            try {
                // The player is built here as well as in initBase, so gifts still play if this
                // event arrives first; a failing init leaves it null, and the else branch below
                // then hides the views.
                if (giftPlayer == null && svgaImageView != null && chatGiftAnimation != null) {
                    giftPlayer = new SvgaGiftPlayer(this, svgaImageView, chatGiftAnimation);
                    giftPlayer.init();
                }
            } catch (Exception e) {
                giftPlayer = null;
            }

            if (giftPlayer != null && !TextUtils.isEmpty(event.getUrl())) {
                String url = event.getUrl();
                // 非http地址需先解密
                if (!url.startsWith("http")) {
                    url = CryptoUtil2.decryptHex(url, MiChatApplication.decryptKey, AppConstants.HEX_DIGITS);
                }
                svgaImageView.setVisibility(View.VISIBLE);
                chatGiftAnimation.setVisibility(View.VISIBLE);
                // A url that is already a local file path is queued at once; anything else is
                // fetched first.
                if (FileUtil.isPathExists(url)) {
                    giftPlayer.appendSvga(url, event.getChatId());
                } else if (!TextUtils.isEmpty(url)) {
                    downloadGiftAndPlay(event.getChatId(), url);
                }
            } else {
                // Reached when there is no player or the event carries no url.
                svgaImageView.setVisibility(View.GONE);
                chatGiftAnimation.setVisibility(View.GONE);
                Logger.error("聊天页面特效礼物播放失败");
            }
        }
    }

    private void downloadGiftAndPlay(final String chatId, final String url) {
        // The cache file is named after the url's last path segment, e.g. a url ending in
        // /gift/rose.svga is saved as giftCacheDir + "rose.svga".
        final String filePath = FileUtil.giftCacheDir + url.substring(url.lastIndexOf("/") + 1);
        final File file = new File(filePath);
        try {
            FileDownloader downloader = new FileDownloader(url, new FileDownloader.DownloadCallback() {
                @Override
                public void downloadComplete(String path) {
                    // The player may have been released while the download ran, in which case this
                    // gift is dropped.
                    if (giftPlayer != null) {
                        giftPlayer.appendSvga(url, chatId);
                    }
                }

                @Override
                public void downloadFailed(int code) {
                    // Removes the partly written cache file after a failed download.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }

                @Override
                public void downloading(int progress) {
                }
            }, true);
            downloader.setSavePath(filePath);
            downloader.start();
        } catch (Exception e) {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Called by each call screen once its views are found: the gift player takes over
     * svgaImageView and chatGiftAnimation, and the proximity sensor starts dimming the screen at
     * the ear.
     */
    public void initBase() {
        // Same guard as the lazy creation in the GiftPlayEvent handler, so whichever runs first
        // builds the single player.
        if (giftPlayer == null && svgaImageView != null && chatGiftAnimation != null) {
            giftPlayer = new SvgaGiftPlayer(this, svgaImageView, chatGiftAnimation);
            giftPlayer.init();
        }
        registerSensor();
    }

    /**
     * Undoes initBase when the call screen closes.
     */
    public void releaseBaseViews() {
        unregisterSensor();
        removeGiftView();
        if (giftPlayer != null) {
            giftPlayer.release();
            // Cleared so that a later initBase or gift event builds a new player.
            giftPlayer = null;
        }
    }

    private void removeGiftView() {
        if (giftView != null) {
            // The end listener is detached before the view leaves android.R.id.content, the
            // container that addContentView added it to.
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).giftListener = null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }

            ViewGroup vg = (ViewGroup) (getWindow().findViewById(android.R.id.content));
            vg.removeView(giftView);
            giftView = null;
        }
    }

    public void registerSensor() {
        try {
            // Any failure here, such as a missing sensor service, is only printed, and the screen
            // runs without proximity dimming.
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//距离传感器
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);//注册距离传感器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTipDialog(String tip) {
        // An empty tip shows nothing; otherwise a one-button notice closes itself when that button
        // is tapped.
        if (StringUtils.isEmpty(tip)) {
            return;
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(this).builder();
            dialog.setTitle("提示");
            dialog.setMessage(tip);
            dialog.setPositiveButton("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public void unregisterSensor() {
        try {
            // Null when registerSensor never ran, so calling this first does nothing.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);//取消注册距离传感器
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key's down and up events means the default back handling never
            // runs, so the key cannot close this screen.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each call screen is tracked by ActivityStack from creation until onDestroy removes it.
        ActivityStack.getInstance().addActivity(this);
    }

    @TargetApi(21)
    @Override
    public void onDestroy() {
        super.onDestroy();
        sCurrentActivityName = null;
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 如果是距离传感器
        Log.i(TAG, "onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Proximity readings are distances. A reading of 1.0 or more counts as away from the
            // ear and restores the brightness ScreenBrightnessUtils reports, while a reading such
            // as 0.0 counts as near and dims the screen.
            if (event.values[0] >= 1.0) {
                ScreenBrightnessUtils.setBrightness(TRTCBaseActivity.this, ScreenBrightnessUtils.getBrightness(TRTCBaseActivity.this));
                Log.i(TAG, "onSensorChanged  leave");

            } else {
                ScreenBrightnessUtils.dimScreen(TRTCBaseActivity.this);
                Log.i(TAG, "onSensorChanged  into");
            }
        }
    }
}
