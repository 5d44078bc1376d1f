/*
 * Keeps one overlay FrameLayout on the top activity's content view and draws gift effects into it.
 * play finds the top activity, attaches or reuses the overlay, then hands an SVGA URL to
 * SvgaGiftPlayer or pops up the static picture. Switching to another activity tears down the old
 * overlay first. All state lives in the singleton, so play and stopAnimation work on the same
 * host, overlay and player.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Plays the effect of a sent gift over the screen on top: the gift's svga effect when it has
 * one, queued behind effects still playing, otherwise the gift picture popping up for a moment.
 * stopAnimation removes whatever is shown.
 */
public class GiftAnimationManager {

    /**
     * How long a static gift picture stays before it is removed.
     */
    private static final long ICON_DURATION_MS = 1500;

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile GiftAnimationManager instance;

    private Activity host;
    private FrameLayout overlay;
    private SVGAImageView svgaView;
    private SvgaGiftPlayer svgaPlayer;

    public static GiftAnimationManager getInstance() {
        if (instance == null) {
            synchronized (GiftAnimationManager.class) {
                if (instance == null) {
                    instance = new GiftAnimationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the effect of count gifts id sent to targetId. clickNum and clickCount are the combo
     * threshold and the clicks so far; the other values describe the gift and are not needed to
     * draw it.
     */
    public void play(String targetId, String url, String svgUrl, int count, String id, String name,
                     String showLevel, String giftType, int clickNum, int clickCount, String jifens) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        attach(activity);
        // The SVGA URL wins over the picture; with neither set nothing is drawn, though the
        // overlay stays attached.
        if (!TextUtils.isEmpty(svgUrl)) {
            // The second argument joins id, count and clickCount with underscores, e.g. "7_10_3"
            // for id "7", count 10 and clickCount 3.
            svgaPlayer.enqueueSvga(svgUrl, id + "_" + count + "_" + clickCount);
        } else if (!TextUtils.isEmpty(url)) {
            showIcon(url);
        }
    }

    public void stopAnimation() {
        // The player is released and nulled, and host is cleared below, so the next play rebuilds
        // everything in attach.
        if (svgaPlayer != null) {
            svgaPlayer.release();
            svgaPlayer = null;
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Fields are cleared even if the overlay had no parent, so the next attach always starts
        // fresh.
        overlay = null;
        svgaView = null;
        host = null;
    }

    /** Puts the overlay on the activity's window once; a new activity on top gets its own. */
    private void attach(Activity activity) {
        // Calls for the same activity reuse the overlay; after stopAnimation overlay is null, so
        // this check fails and everything is rebuilt.
        if (host == activity && overlay != null) {
            return;
        }
        stopAnimation();
        host = activity;
        overlay = new FrameLayout(activity);
        svgaView = new SVGAImageView(activity);
        overlay.addView(svgaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Added last to android.R.id.content, the overlay draws above the activity's own views.
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        svgaPlayer = new SvgaGiftPlayer(activity, svgaView);
        svgaPlayer.init();
    }

    private void showIcon(String url) {
        final ImageView icon = new ImageView(host);
        // A centred 120dp square that scales from 20% to full size over 300 ms around its own
        // centre.
        int size = DensityUtil.dp2px(host, 120);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = android.view.Gravity.CENTER;
        overlay.addView(icon, lp);
        Glide.with(host).load(url).into(icon);
        ScaleAnimation pop = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(300);
        icon.startAnimation(pop);
        // The removal runs on the icon's queue after ICON_DURATION_MS; the parent check lets it
        // run even if the icon has no parent by then.
        icon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (icon.getParent() instanceof ViewGroup) {
                    ((ViewGroup) icon.getParent()).removeView(icon);
                }
                icon.setVisibility(View.GONE);
            }
        }, ICON_DURATION_MS);
    }
}
