// Stand-in for Tencent LiteAV / TRTC (com.tencent.liteav:LiteAVSDK_TRTC, not served): a live / VOD
// player. There is no media here: a play of an rtmp or http(s) url succeeds (events 2001 connected,
// 2004 begun, 2003 first frame, on the main thread) and shows nothing; any other url is refused
// (-1). A recording (a play type other than live rtmp/flv) then reports its progress each second
// (2005) through a stand-in length of RECORDING_SECONDS, and its end (2006).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    static final int RECORDING_SECONDS = 60;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private int position;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, like enableHardwareDecode, setRenderMode and setRenderRotation below: nothing is
     * decoded or drawn, while the real player applies these settings to its playback.
     */
    public void setConfig(TXLivePlayConfig config) {
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    /**
     * Only stored and never read here, as there is no sound; the real player silences its audio.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startLivePlay(final String playUrl, final int playType) {
        if (playUrl == null || !(playUrl.startsWith("rtmp://") || playUrl.startsWith("http://") || playUrl.startsWith("https://"))) {
            return -1;
        }
        url = playUrl;
        playing = true;
        paused = false;
        position = 0;
        if (playerView != null) {
            playerView.getVideoView();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!playing || !playUrl.equals(url)) {
                    return;
                }
                event(TXLiveConstants.PLAY_EVT_CONNECT_SUCC);
                event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
                event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
                if (playType > 1 && playType != 5) {
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!playing || !playUrl.equals(url)) {
                                return;
                            }
                            if (!paused) {
                                position++;
                            }
                            if (position >= RECORDING_SECONDS) {
                                playing = false;
                                event(TXLiveConstants.PLAY_EVT_PLAY_END);
                                return;
                            }
                            Bundle progress = new Bundle();
                            progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
                            progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, RECORDING_SECONDS);
                            if (listener != null) {
                                listener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
                            }
                            main.postDelayed(this, 1000);
                        }
                    }, 1000);
                }
            }
        });
        return 0;
    }

    private void event(int code) {
        if (listener != null) {
            listener.onPlayEvent(code, new Bundle());
        }
    }

    /**
     * clearLastFrame is ignored here; the real player clears the view's last frame when it is
     * true.
     */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Seeks a VOD play to time seconds. */
    public int seek(int time) {
        position = Math.max(0, time);
        return playing ? 0 : -1;
    }
}
