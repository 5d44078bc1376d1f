/*
 * Abstract activity base that plays gift effects over the window content, driven by two EventBus
 * handlers on the main thread. A GiftBitmapEvent adds a full-screen bitmap animation to the
 * content: single gifts use ChatGiftAnimation, larger counts use GiftAnimationView. When the
 * animation reports its end, it is kept in giftView and removed by removeGiftView. A GiftPlayEvent
 * plays an SVGA effect through an SvgaGiftPlayer. The player is built lazily once a subclass has
 * set svgaView and secondaryAnimation. It decrypts a URL that does not start with "http" and
 * queues the file from the cache, or downloads it first.
 */
package com.mm.michat.common.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.utils.FileUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.CryptoUtil2;
import unnamed.FileDownloader;
import unnamed.GiftAnimationListener;
import unnamed.GiftEvents;
import unnamed.Logger;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SvgaGiftPlayer;

/*********************************************************************
 ************************[礼物特效播放基类]***************************
 *********************************************************************/
public abstract class GiftBaseActivity extends MichatBaseActivity {

    /**
     * secondaryAnimation is handed to SvgaGiftPlayer and shown or hidden together with svgaView.
     */
    public ChatGiftAnimation giftAnimation, secondaryAnimation;
    /**
     * Stays null until a subclass assigns it; while null, no SVGA player is created and
     * GiftPlayEvents only hide views and log.
     */
    public SVGAImageView svgaView;
    public static String giftKey;

    /**
     * Holds the one finished bitmap animation awaiting removal; it is set only by an end callback,
     * just before dismissGift.
     */
    private View giftView;
    public boolean fromLeft = true;

    /**
     * Created on the first GiftPlayEvent that finds both views set; reset to null when
     * construction or init throws, so a later event retries.
     */
    private SvgaGiftPlayer svgaPlayer;

    public static void dismissGift(GiftBaseActivity giftBaseActivity) {
        giftBaseActivity.removeGiftView();
    }

    /**
     * The cache file is named after the URL's last path segment, e.g. ".../gift/rose.svga" becomes
     * giftCachePath + "rose.svga", the same name the play handler checks before downloading.
     */
    public static void downloadAndPlay(final SvgaGiftPlayer player, final String key, final String url) {

        String localPath = FileUtil.giftCachePath + url.substring(url.lastIndexOf("/") + 1);
        final File targetFile = new File(localPath);

        try {
            FileDownloader downloader = new FileDownloader(
                    url,
                    new FileDownloader.DownloadCallback() {
                        @Override
                        public void downloading(int progress) {

                        }

                        @Override
                        public void downloadComplete(String path) {

                            if (player != null) {
                                // The original URL and key are queued, not the saved path.
                                player.enqueueSvga(url, key);
                            }

                        }

                        @Override
                        public void downloadFailed(int statusCode) {

                            // A failed download deletes the file, so the partial result is never
                            // taken for a cached effect.
                            if (targetFile != null && targetFile.exists()) {
                                targetFile.delete();
                            }
                        }
                    },
                    true);

            downloader.setSavePath(localPath);
            downloader.start();

        } catch (Exception e) {

            if (targetFile.exists()) {
                targetFile.delete();
            }
        }
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //礼物赠送／接受 Bitmap特效用这个
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvents.GiftBitmapEvent event) {

        final int type = event.getType();
        String number = event.getNumber();
        String name = event.getClassName();
        Bitmap b = event.getBitmap();

        // Only the activity whose class name matches the event plays the gift, so other registered
        // gift activities ignore it.
        if (!name.equals(GiftBaseActivity.this.getClass().getName())) return;
        if (b == null) return;
        // A missing count is treated as a single gift.
        if (TextUtils.isEmpty(number)) {
            number = "1";
        }
        // Type 1 plays from the left; any other type sets fromLeft to false.
        fromLeft = type == 1;
        // A count of 1 or less uses the single ChatGiftAnimation; "5" builds a GiftAnimationView
        // with count 5.
        if (StringUtils.toInt(number) <= 1) {
            final ChatGiftAnimation animation = new ChatGiftAnimation(this);
            animation.setGiftResource(event.getBitmap());
            animation.giftListener = new GiftAnimationListener() {
                @Override
                public void onEvent(int type1, Object object) {
                    // Type 1 from the animation marks its end.
                    if (type1 == 1) {
                        giftView = animation;
                        dismissGift(GiftBaseActivity.this);
                    }
                }
            };
            // Posted so that the animation starts after the view has been added to the content
            // below, not before it is attached.
            animation.post(new Runnable() {
                @Override
                public void run() {
                    animation.showGift(fromLeft);
                }
            });

            // It is added over the whole content area, which is the same parent removeGiftView
            // later removes it from.
            this.addContentView(animation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                    .MATCH_PARENT));

        } else {
            final GiftAnimationView animationView = new GiftAnimationView(this, b, Integer.parseInt(number), fromLeft);
            animationView.setAnimationListener(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onAnimationEnd() {
                    giftView = animationView;
                    dismissGift(GiftBaseActivity.this);
                }
            });
            animationView.post(new Runnable() {
                @Override
                public void run() {
                    animationView.play();
                }
            });
            this.addContentView(animationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                    .MATCH_PARENT));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftEvents.GiftPlayEvent event) {

        if (event == null) {
            return;
        }

        try {
            if (svgaPlayer == null && svgaView != null && secondaryAnimation != null) {
                svgaPlayer = new SvgaGiftPlayer(this, svgaView, secondaryAnimation);
                svgaPlayer.init();
            }

        } catch (Exception e) {
            svgaPlayer = null;
        }

        // With no player or no URL, both effect views are hidden and the event is dropped after
        // logging.
        if (svgaPlayer == null || TextUtils.isEmpty(event.getUrl())) {
            if (svgaView != null) {
                svgaView.setVisibility(View.GONE);
            }
            if (secondaryAnimation != null) {
                secondaryAnimation.setVisibility(View.GONE);
            }
            Logger.error("聊天页面特效礼物播放失败");
            return;
        }

        svgaView.setVisibility(View.VISIBLE);
        secondaryAnimation.setVisibility(View.VISIBLE);
        String animationURL = event.getUrl();

        // A URL without an "http" prefix is decrypted with the application key and salt; an empty
        // result ends handling.
        if (!animationURL.startsWith("http")) {

            animationURL = CryptoUtil2.decrypt(animationURL, MiChatApplication.decodeKey, AppConstants.DECODE_SALT);

            if (TextUtils.isEmpty(animationURL)) {
                Logger.debug("礼物连击特效播放失败");
                return;
            }
        }
        // When the file is cached, the effect is queued at once; otherwise it is downloaded, and
        // downloadAndPlay queues it on completion.
        boolean localExist = FileUtil.fileExists(FileUtil.giftCachePath + animationURL.substring(animationURL.lastIndexOf("/") + 1));

        if (localExist) {
            svgaPlayer.enqueueSvga(animationURL, event.getKey());

        } else {
            if (!TextUtils.isEmpty(animationURL)) {
                downloadAndPlay(svgaPlayer, event.getKey(), animationURL);
            }
        }
    }

    /**
     * The end listener is cleared first so the removed view can fire no more callbacks. The view
     * is then removed from Window.ID_ANDROID_CONTENT, where addContentView placed it. Clearing
     * giftView makes repeat calls do nothing.
     */
    private void removeGiftView() {

        if (giftView != null) {

            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).giftListener = null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }

            ((ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT)).removeView(giftView);// 从窗口顶部移除view
            giftView = null;
        }

    }

}
