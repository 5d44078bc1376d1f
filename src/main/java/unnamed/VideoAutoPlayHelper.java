/*
 * Scroll-driven video autoplay for a RecyclerView. The list's scroll callbacks are forwarded here:
 * onScrolled stops any playing video that is no longer fully inside the band, and
 * onScrollStateChanged tries to start one once scrolling goes idle. A row's video counts only when
 * the view with playId is a visible TrendVideoView whose entire on-screen rectangle lies between
 * rangeTop and rangeBottom. At most one candidate is considered per pass, and it is the first
 * qualifying child in layout order.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;

/**
 * Plays the first video of a list that lies fully between rangeTop and rangeBottom of the screen
 * once scrolling stops, and stops the playing one when it leaves that band.
 */
public class VideoAutoPlayHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible = 0;
    private int lastVisible = 0;

    /**
     * @param playId      id of the video view inside the rows
     * @param rangeTop    top of the band in screen pixels
     * @param rangeBottom bottom of the band in screen pixels
     */
    public VideoAutoPlayHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Playback starts only when scrolling settles, not on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVisibleVideo(recyclerView);
        }
    }

    public void onScrolled(RecyclerView recyclerView, int first, int last, int visibleCount) {
        firstVisible = first;
        lastVisible = last;
        // The playing video is stopped as soon as it scrolls out of the band.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TrendVideoView videoView = findVideo(recyclerView.getChildAt(i));
            // Only a video that is playing and has left the band is released. Videos that are
            // paused or idle outside the band are left alone.
            if (videoView != null && videoView.isPlaying() && !inRange(videoView)) {
                videoView.release();
            }
        }
    }

    public void playVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Children are checked in layout order, so the topmost fully visible video wins.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TrendVideoView videoView = findVideo(recyclerView.getChildAt(i));
            if (videoView == null || !inRange(videoView)) {
                continue;
            }
            int state = videoView.getCurrentState();
            // Playback starts only from the normal, error or auto-complete states, or -1. A video
            // that is already playing or preparing is left as it is.
            if (state == GSYVideoView.CURRENT_STATE_NORMAL || state == GSYVideoView.CURRENT_STATE_ERROR
                    || state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE || state == -1) {
                videoView.startPlayLogic();
            }
            // The loop returns after the first in-band video whether or not it was started, so a
            // video lower down is never started in the same pass.
            return;
        }
    }

    private TrendVideoView findVideo(View child) {
        if (child == null) {
            return null;
        }
        View view = child.findViewById(playId);
        // A video view that is not VISIBLE is treated as absent.
        return view instanceof TrendVideoView && view.getVisibility() == View.VISIBLE ? (TrendVideoView) view : null;
    }

    private boolean inRange(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // The height comparison rejects clipped views. For example, with a band of 200 to 1600 and
        // a 600 px view visible from 300 to 900, the result is true; if the screen edge cuts it to
        // 400 px, the result is false.
        return rect.top >= rangeTop && rect.bottom <= rangeBottom && rect.height() == view.getHeight();
    }
}
