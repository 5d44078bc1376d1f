/*
 * A call tile built in code as three stacked layers: the video view filling the tile, a blurred
 * cover image over it, and a thin volume bar along the bottom. setVideoAvailable and setVague both
 * feed updateCover, which works out from the two flags which of the first two layers show. The
 * volume bar is driven only by its own setters. The moveable flag is only stored and read back
 * here.
 */
package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The tile of one user in a video call: the user's video, a blurred cover shown instead of it
 * ("vague" mode, or while the camera is off) and a bar of the user's voice volume. Small tiles of
 * the float mode can be dragged.
 */
public class TRTCVideoLayout extends RelativeLayout {

    private TXCloudVideoView videoView;
    private ImageView ivVague;
    private ProgressBar audioProgress;
    private boolean moveable;
    /**
     * A new tile starts with video on and no blur, so its video view shows.
     */
    private boolean videoAvailable = true;
    private boolean vague = false;

    public TRTCVideoLayout(Context context) {
        this(context, null);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Children are added in drawing order, so the cover added after the video draws above it,
        // and the bar above both.
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ivVague = new ImageView(context);
        ivVague.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivVague.setVisibility(GONE);
        addView(ivVague, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        audioProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Volume is given as 0..100, and ProgressBar clamps values outside that range.
        audioProgress.setMax(100);
        audioProgress.setVisibility(GONE);
        // The bar is 4dp tall (12 pixels at density 3) and pinned to the bottom edge.
        LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density));
        progressParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(audioProgress, progressParams);
        setGravity(Gravity.CENTER);
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public ImageView getIvVague() {
        // The cover image is handed out so callers can load the blurred picture into it; its
        // visibility stays with updateCover.
        return ivVague;
    }

    /**
     * Shows the user's video, or the cover when the user has no video.
     */
    public void setVideoAvailable(boolean available) {
        this.videoAvailable = available;
        updateCover();
    }

    /**
     * Covers the video with the blurred picture (true) or uncovers it (false).
     */
    public void setVague(boolean vague) {
        this.vague = vague;
        updateCover();
    }

    private void updateCover() {
        // The cover shows when blur is on or the video is off. The video view shows only while
        // video is available. Blur with video leaves both visible, with the cover on top; no video
        // hides the video view whatever vague is.
        boolean covered = vague || !videoAvailable;
        ivVague.setVisibility(covered ? VISIBLE : GONE);
        videoView.setVisibility(videoAvailable ? VISIBLE : GONE);
    }

    public void setAudioVolumeProgress(int progress) {
        audioProgress.setProgress(progress);
    }

    public void setAudioVolumeProgressBarVisibility(int visibility) {
        audioProgress.setVisibility(visibility);
    }

    public boolean isMoveable() {
        return moveable;
    }

    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }
}
