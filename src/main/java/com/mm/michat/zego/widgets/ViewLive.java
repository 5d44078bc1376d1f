/*
 * Each slot pairs a full-size TextureView, which Zego draws video into, with a cover view above
 * it. It keeps plain state about its stream: the id, whether it is played or published, the fill
 * mode, quality and share links. An empty stream id marks the slot free. When the room rearranges,
 * exchangeView swaps only state between two slots, while transferStreamTo copies state to another
 * slot and repoints Zego's preview or play rendering at that slot's texture; setFree and release
 * then reset the old slot.
 */
package com.mm.michat.zego.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * One video slot of a live room: a texture view that Zego renders a played or published stream
 * into, with the id of the stream it holds. A slot without a stream id is free. Slots pass their
 * stream on to each other when the room's layout changes.
 */
public class ViewLive extends RelativeLayout {

    /** Gives the id a share from this slot refers to. */
    public interface ShareToQQCallback {
        String getRoomId();
    }

    private TextureView textureView;
    private View gaussView;
    private Activity activityHost;
    private ZegoLiveRoom zegoLiveRoom;
    private ShareToQQCallback shareToQQCallback;
    /**
     * Starts as an empty list. setFree gives a fresh one, but setListShareUrls, exchangeView and
     * transferStreamTo store the list passed in, not a copy.
     */
    private List<String> listShareUrls = new ArrayList<>();

    private String streamID;
    private boolean isPlayView;
    private boolean isPublishView;
    private int zegoVideoViewMode = 1;
    private int liveQuality;
    private double fps;
    private double kbps;
    private int delay_time;

    public ViewLive(Context context) {
        this(context, null);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        // until a stream's frames come, the seat under it shows
        textureView.setOpaque(false);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the texture view, so it is drawn on top and can cover the video.
        gaussView = new View(context);
        gaussView.setBackgroundColor(Color.parseColor("#CC333333"));
        gaussView.setVisibility(GONE);
        addView(gaussView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivityHost(Activity activityHost) {
        this.activityHost = activityHost;
    }

    public void setZegoLiveRoom(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    public void setShareToQQCallback(ShareToQQCallback shareToQQCallback) {
        this.shareToQQCallback = shareToQQCallback;
    }

    public void setListShareUrls(List<String> listShareUrls) {
        this.listShareUrls = listShareUrls;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public boolean isFree() {
        // setZegoVideoViewMode and transferStreamTo use this to skip Zego calls for a slot without
        // a stream.
        return streamID == null || streamID.length() == 0;
    }

    /** Empties the slot: no stream, neither played nor published, default fill mode. */
    public void setFree() {
        streamID = null;
        isPlayView = false;
        isPublishView = false;
        zegoVideoViewMode = 1;
        liveQuality = 0;
        // A new list, so a slot that handed its list over through transferStreamTo no longer
        // shares it with the target.
        listShareUrls = new ArrayList<>();
        // Also hides the cover and zeroes the delay.
        clearGauss();
    }

    public boolean isPlayView() {
        return isPlayView;
    }

    public void setPlayView(boolean playView) {
        isPlayView = playView;
    }

    public boolean isPublishView() {
        return isPublishView;
    }

    public void setPublishView(boolean publishView) {
        isPublishView = publishView;
    }

    public int getZegoVideoViewMode() {
        return zegoVideoViewMode;
    }

    /**
     * Sets how the stream is fitted into the slot (0 fit, 1 fill). With needUpdate the Zego view
     * of the slot's stream, or the preview for a published slot, is switched at once.
     */
    public void setZegoVideoViewMode(boolean needUpdate, int mode) {
        zegoVideoViewMode = mode;
        // Without a room, only the stored mode changes; a later call with needUpdate applies it.
        if (needUpdate && zegoLiveRoom != null) {
            // A published slot changes the preview mode whatever its stream id. A played slot
            // needs an id, since setViewMode takes the stream.
            if (isPublishView) {
                zegoLiveRoom.setPreviewViewMode(mode);
            } else if (isPlayView && !isFree()) {
                zegoLiveRoom.setViewMode(mode, streamID);
            }
        }
    }

    public void setLiveQuality(int quality, double fps, double kbps) {
        this.liveQuality = quality;
        this.fps = fps;
        this.kbps = kbps;
    }

    /** True when the slot is laid out to fill its parent both ways. */
    public boolean isFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Null layout params, as before the slot is added to a parent, give false.
        return params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT
                && params.height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Shows (true) or hides (false) the rendered video of the slot. */
    public void setGoneView(boolean visible) {
        textureView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Swaps stream and state with other. The caller has already pointed Zego's rendering of each
     * stream at its new texture view.
     */
    public void exchangeView(ViewLive other) {
        // Copies other's values first so they are not lost when overwritten below. fps, kbps, the
        // delay and the cover are not swapped and stay with each view.
        String otherStream = other.streamID;
        boolean otherPlay = other.isPlayView;
        boolean otherPublish = other.isPublishView;
        int otherMode = other.zegoVideoViewMode;
        int otherQuality = other.liveQuality;
        List<String> otherUrls = other.listShareUrls;

        other.streamID = streamID;
        other.isPlayView = isPlayView;
        other.isPublishView = isPublishView;
        other.zegoVideoViewMode = zegoVideoViewMode;
        other.liveQuality = liveQuality;
        other.listShareUrls = listShareUrls;

        streamID = otherStream;
        isPlayView = otherPlay;
        isPublishView = otherPublish;
        zegoVideoViewMode = otherMode;
        liveQuality = otherQuality;
        listShareUrls = otherUrls;
    }

    /**
     * Moves this slot's stream into target and renders it there. The caller frees this slot
     * afterwards.
     */
    public void transferStreamTo(ViewLive target) {
        target.streamID = streamID;
        target.isPlayView = isPlayView;
        target.isPublishView = isPublishView;
        target.zegoVideoViewMode = zegoVideoViewMode;
        target.liveQuality = liveQuality;
        target.listShareUrls = listShareUrls;
        // isFree checks this slot, which still holds the id at this point; that is why the caller
        // frees it only afterwards.
        if (zegoLiveRoom != null && !isFree()) {
            // A published stream moves by repointing the local preview. Any other stream with an
            // id is treated as played and rebound by its id.
            if (isPublishView) {
                zegoLiveRoom.setPreviewView(target.getTextureView());
            } else {
                zegoLiveRoom.updatePlayView(streamID, target.getTextureView());
            }
        }
    }

    public int getDelay_time() {
        return delay_time;
    }

    /** Covers the video for the given number of seconds' wait; clearGauss uncovers it. */
    public void setGauss(int delaySeconds) {
        // Only stores the number for getDelay_time; nothing here counts down or removes the cover.
        this.delay_time = delaySeconds;
        gaussView.setVisibility(VISIBLE);
    }

    public void clearGauss() {
        delay_time = 0;
        gaussView.setVisibility(GONE);
    }

    public void release() {
        setFree();
        // Drops the Activity, room and callback after freeing, so the slot holds no references to
        // them once released.
        activityHost = null;
        zegoLiveRoom = null;
        shareToQQCallback = null;
    }
}
