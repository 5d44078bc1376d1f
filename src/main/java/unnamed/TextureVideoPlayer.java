/*
 * Binds a MediaPlayer to the TextureView's surface once that surface exists, then prepares the
 * room video asynchronously and seeks into it before starting. When the surface is destroyed
 * everything is released. release() may be called more than once because it clears the player
 * field first.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.mm.michat.liveroom.constants.LiveConstants;

/**
 * Plays the recorded video of a simulated live room on a TextureView, looping and muted-free, from
 * where the room's simulation stands (SimulatedLiveManager.startPosition, seconds). The video is
 * the room's video_url (LiveConstants.liveListInfo). release() stops and frees the player.
 */
public class TextureVideoPlayer implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private MediaPlayer player;
    private final String roomId;
    private Surface surface;

    public TextureVideoPlayer(TextureView textureView, MediaPlayer player, String roomId) {
        this.textureView = textureView;
        this.player = player;
        this.roomId = roomId;
        // A listener set at this point would not hear about a surface that already exists, so that
        // case is handled immediately.
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(this);
        }
    }

    private String videoUrl() {
        return LiveConstants.liveListInfo == null ? null : LiveConstants.liveListInfo.video_url;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        final MediaPlayer mp = player;
        String url = videoUrl();
        // Without a player, a texture or a url, nothing is set up and the view stays empty.
        if (mp == null || texture == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Kept in a field so release() can free it.
            surface = new Surface(texture);
            mp.setSurface(surface);
            mp.setDataSource(url);
            mp.setLooping(true);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer prepared) {
                    int seconds = SimulatedLiveManager.getInstance().startPosition;
                    int duration = prepared.getDuration();
                    if (seconds > 0 && duration > 0) {
                        // The start position wraps around the looping video: 90 seconds into a
                        // 60000 ms video gives 90000 % 60000 = 30000 ms. A zero position or an
                        // unknown duration plays from the beginning.
                        prepared.seekTo((seconds * 1000) % duration);
                    }
                    prepared.start();
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            // A failure while setting the surface or source is only logged, and the video then
            // never starts.
            Logger.error("TextureVideoPlayer: " + e.getMessage());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        // Returning true lets the TextureView release the SurfaceTexture itself, since the player
        // is already released above.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public void release() {
        textureView.setSurfaceTextureListener(null);
        MediaPlayer mp = player;
        // Nulling the field before releasing means a second call skips the player entirely.
        player = null;
        if (mp != null) {
            try {
                mp.stop();
            } catch (Exception ignored) {
                // not started
            }
            mp.release();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
