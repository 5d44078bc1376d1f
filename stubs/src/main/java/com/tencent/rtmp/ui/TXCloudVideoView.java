// Stand-in for Tencent LiteAV / TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served): the view
// video is shown in; a plain FrameLayout holding one TextureView, not opaque (no frames come, so
// what lies under it shows).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private TextureView videoView;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The TextureView the video is drawn on, made on first use. */
    public TextureView getVideoView() {
        if (videoView == null) {
            TextureView view = new TextureView(getContext());
            view.setOpaque(false);
            addVideoView(view);
        }
        return videoView;
    }

    public void addVideoView(TextureView view) {
        removeVideoView();
        videoView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeVideoView() {
        if (videoView != null) {
            removeView(videoView);
            videoView = null;
        }
    }

    public void disableLog(boolean disable) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeVideoView();
    }
}
