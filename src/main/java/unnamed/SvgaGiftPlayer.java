/*
 * Plays queued gift effects one at a time, and the item at index 0 is the one being shown. For
 * that head item, playHead picks a source: an .svga file cached under FileUtil.liveMountsPath, the
 * same file fetched from its URL, a non-SVGA network image shown as a bitmap through the gift
 * animation view, or an asset named after the value. The queue advances when the SVGA view reports
 * a repeat, when the gift view reports event 1, or when a load fails; each of these removes the
 * head and calls playHead again. init must run before items are added, because the add methods do
 * nothing while the queue is null, and release returns the player to that state.
 */
package unnamed;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SvgaGiftPlayer {

    /**
     * Told about SVGA parse results, but only for beans whose type is "1".
     */
    private SvgPlayListener listener;

    private Context context;
    private SVGAParser svgaParser;
    private SVGAImageView svgaView;
    private ChatGiftAnimation giftAnimation;
    /**
     * Key (url plus live id) of the most recently added item. An add with the same key is ignored
     * until a finished item clears this to "".
     */
    private String lastKey;
    /**
     * Pending items, head first; null before init and after release.
     */
    private ArrayList<SvgBean> queue;

    public SvgaGiftPlayer(Context context, SVGAImageView view) {
        this.context = context;
        this.svgaView = view;
    }

    public SvgaGiftPlayer(Context context, SVGAImageView view, ChatGiftAnimation giftAnimation) {
        this.context = context;
        this.svgaView = view;
        this.giftAnimation = giftAnimation;
    }

    private void playHead() {
        // Nothing left to show, so stop whatever is still animating.
        if (queue == null || queue.size() <= 0) {
            stopPlaying();
            return;
        }
        try {
            final SvgBean bean = queue.get(0);
            String svgUrl = bean.getSvga_url();
            String suffix = FileUtil.getExtension(svgUrl);
            // Only values with the svga extension go through the SVGA parser. Other network URLs
            // load as bitmaps, and other plain names load as asset files.
            if ("svga".equals(suffix)) {
                //本地存在就先用本地
                String localFilePath;
                // A network URL maps to the cache file named by its last path segment, so a URL
                // ending in /gift.svga is looked for at liveMountsPath + "gift.svga".
                if (svgUrl.startsWith("http") || svgUrl.startsWith("https")) {
                    String prefix = svgUrl.substring(svgUrl.lastIndexOf("/") + 1);
                    localFilePath = FileUtil.liveMountsPath + prefix;
                } else {
                    //非网络地址直接拼接后缀
                    String prefix = svgUrl;
                    localFilePath = FileUtil.liveMountsPath + prefix + ".svga";
                }
                if (FileUtil.isPathExists(localFilePath)) {
                    String fileNameNew = localFilePath.substring(localFilePath.lastIndexOf("/") + 1);
                    FileInputStream inputStream = new FileInputStream(localFilePath);
                    String localSavePath = localFilePath;
                    svgaParser.decodeFromInputStream(inputStream, fileNameNew, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if (svgaView != null) {
                                svgaView.setImageDrawable(drawable);
                                svgaView.startAnimation();
                            }
                            // Success paths start the animation and notify the listener, but they
                            // do not advance the queue; that waits for the view's onRepeat
                            // callback set up in init.
                            if (listener != null && !StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                                listener.onParseComplete(bean);
                            }
                        }

                        @Override
                        public void onError() {
                            if (listener != null && !StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                                listener.onParseError(bean);
                            }
                            //本地文件删除，去播放下一个
                            FileUtil.deleteFile(localSavePath);
                            dropHeadAndPlay();
                        }
                    }, true);
                } else {
                    // Not cached, so it is decoded straight from the URL. A failure here skips the
                    // item without telling the listener.
                    svgaParser.decodeFromURL(new URL(svgUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                            dropHeadAndPlay();
                        }

                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            if (svgaView != null) {
                                svgaView.setImageDrawable(drawable);
                                svgaView.startAnimation();
                            }
                            if (listener != null && !StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                                listener.onParseComplete(bean);
                            }
                        }

                    });
                }

            } else {
                if (svgUrl.startsWith("http")) {
                    //非 svga 的网络图片按位图加载
                    Glide.with(context).asBitmap().load(svgUrl).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The gift view takes over this item. On event 1 its listener hides
                            // the gift, clears lastKey and advances the queue, without going
                            // through the SVGA callbacks.
                            giftAnimation.setGiftResource(resource);
                            giftAnimation.giftListener = new GiftAnimationListener() {
                                @Override
                                public void onEvent(int reason, Object obj) {
                                    if (reason == 1) {
                                        giftAnimation.hideGift();
                                        giftAnimation.giftListener = null;
                                        lastKey = "";
                                        if (queue != null && queue.size() > 0) {
                                            queue.remove(0);
                                            playHead();
                                        }
                                    }
                                }
                            };
                            giftAnimation.showGift(true);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // A failed image load skips the item so later items are not held up.
                            dropHeadAndPlay();
                        }

                    });
                } else {
                    // Any other value is treated as an asset name with .svga appended. An asset
                    // error moves on to the next item, or stops when none remains.
                    String fileName = svgUrl + ".svga";
                    svgaParser.decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                            if (queue != null && queue.size() > 0) {
                                queue.remove(0);
                                playHead();
                            } else {
                                stopPlaying();
                            }
                        }

                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            if (svgaView != null) {
                                svgaView.setImageDrawable(drawable);
                                svgaView.startAnimation();
                            }
                            if (listener != null && !StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                                listener.onParseComplete(bean);
                            }
                        }

                    });
                }
            }
        } catch (Exception e) {
            // An exception thrown while starting the head item, such as from opening the cached
            // file or building the URL, skips that item and tries the next.
            dropHeadAndPlay();
        }
    }

    /**
     * Removes the head and starts the next item. It does nothing on an empty or released queue,
     * and when removal empties the queue, playHead ends in stopPlaying.
     */
    private void dropHeadAndPlay() {
        if (queue != null && queue.size() > 0) {
            queue.remove(0);
            playHead();
        }
    }

    /**
     * Stops the SVGA view only when it is animating and the queue is present and empty. It hides
     * the gift view, and drops its listener, whenever a gift listener is installed.
     */
    private void stopPlaying() {
        if (svgaView != null && svgaView.isAnimating()) {
            if (queue != null && queue.size() == 0) {
                svgaView.stopAnimation();
            }
        }
        if (giftAnimation != null && giftAnimation.giftListener != null) {
            giftAnimation.hideGift();
            giftAnimation.giftListener = null;
        }
    }


    public void clear() {
        if (queue != null) {
            queue.clear();
        }
        stopPlaying();
    }

    /**
     * Stops playback and drops the queue and parser; afterwards every add call returns at once
     * until init runs again.
     */
    public void release() {
        stopPlaying();
        if (queue != null) {
            queue.clear();
            stopPlaying();
            queue = null;
        }
        svgaParser = null;
    }

    /**
     * Creates the parser and an empty queue, then hooks the SVGA view so the end of each animation
     * loop advances the queue.
     */
    public void init() {
        svgaParser = new SVGAParser(context);
        queue = new ArrayList<>();
        if (svgaView != null) {
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    // While an item is still queued, stopPlaying leaves the view running here;
                    // moving to the next item is left to onRepeat.
                    stopPlaying();
                }

                @Override
                public void onStep(int frame, double percentage) {
                }

                @Override
                public void onRepeat() {
                    // Treats the first loop boundary as the end of the item. It clears lastKey so
                    // the same key can be added again, removes the head, and then plays the next
                    // item or stops.
                    lastKey = "";
                    if (queue != null && queue.size() > 0) {
                        queue.remove(0);
                        if (queue != null && queue.size() > 0) {
                            playHead();
                        } else {
                            stopPlaying();
                        }
                    } else {
                        stopPlaying();
                    }
                }

                @Override
                public void onPause() {
                    Log.e("setCallback", "onPause");
                }

            });
        }
    }

    /**
     * Receives per-item outcomes from playHead for beans of type "1". onParseError is raised only
     * when a cached local file fails to decode; onParseComplete is raised whenever an SVGA item
     * starts.
     */
    public interface SvgPlayListener {
        void onParseError(SvgBean svgBean);

        void onParseComplete(SvgBean svgBean);
    }

    public void setListener(SvgPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Adds an item built with type "2" unless its key equals lastKey. Playback starts only when
     * the new item is the sole entry; otherwise the current item's completion reaches it later.
     * Adding url "a" with live id "7" twice in a row keeps one copy, since both give the key "a7".
     */
    public void enqueueSvga(String svgUrl, String liveId) {
        if (queue == null) return;
        if (!TextUtils.isEmpty(lastKey) && lastKey.equals(svgUrl + liveId)) {
            return;
        }
        queue.add(queue.size(), new SvgBean(liveId, svgUrl, "2"));
        if (queue.size() == 1) {
            playHead();
        }
        lastKey = svgUrl + liveId;
    }

    /**
     * 加入指定的条目，与上一次相同的 key 不重复加入
     * @param svgUrl
     * @param liveId
     * @param svgBean
     */
    public void enqueueSvgaBean(String svgUrl, String liveId, SvgBean svgBean) {
        if (queue == null) return;
        if (!TextUtils.isEmpty(lastKey) && lastKey.equals(svgUrl + liveId)) {
            return;
        }
        // The bean is queued as given, so its own type decides whether the listener hears about
        // it; the dedup key still comes from svgUrl and liveId.
        queue.add(queue.size(), svgBean);
        if (queue.size() == 1) {
            playHead();
        }
        lastKey = svgUrl + liveId;
    }

    /**
     * Appends without checking or updating lastKey, and calls playHead on every append, so the
     * head item is decoded and started again each time.
     */
    public void appendSvga(String svgUrl, String liveId) {
        if (queue == null) return;
        queue.add(queue.size(), new SvgBean(liveId, svgUrl, "2"));
        playHead();
    }

    /**
     * 与上一次相同的 key 不重复加入
     * @param svgUrl
     * @param liveId
     */
    public void enqueueSvgaUnique(String svgUrl, String liveId) {
        // Same steps as enqueueSvga.
        if (queue == null) return;
        if (!TextUtils.isEmpty(lastKey) && lastKey.equals(svgUrl + liveId)) {
            return;
        }
        queue.add(queue.size(), new SvgBean(liveId, svgUrl, "2"));
        if (queue.size() == 1) {
            playHead();
        }
        lastKey = svgUrl + liveId;
    }

}
