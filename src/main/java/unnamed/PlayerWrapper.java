package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.mm.michat.liveroom.model.LiveTakeTwoEntity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One live player slot: a TX player bound to its video view, playing one stream URL at a time and
 * passing the player's events on with the slot index and entity.
 */
public class PlayerWrapper {

    private final TXLivePlayer player;
    private final TXCloudVideoView videoView;
    private String url;

    public PlayerWrapper(TXLivePlayer player, TXCloudVideoView videoView) {
        this.player = player;
        this.videoView = videoView;
        player.setPlayerView(videoView);
    }

    /**
     * Starts playing url in this slot. RTMP addresses play as RTMP (type 0), others as FLV (type 1).
     * Returns false when the url is empty or the player refuses it.
     */
    public boolean startPlay(String url, final int index, final LiveTakeTwoEntity entity, final PlayerCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        this.url = url;
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                if (callback != null) {
                    callback.onPlayEvent(event, bundle, index, entity);
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        int type = url.startsWith("rtmp://") ? 0 : 1;
        return player.startLivePlay(url, type) == 0;
    }

    public void stop() {
        player.stopPlay(true);
    }

    public void release() {
        stop();
        player.setPlayListener(null);
        videoView.onDestroy();
    }

    public void setMuted(boolean muted) {
        player.setMute(muted);
    }

    public String getUrl() {
        return url;
    }
}
