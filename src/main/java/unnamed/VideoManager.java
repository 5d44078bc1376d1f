/*
 * Wraps one android MediaPlayer and acts as every one of its listeners. Each event is passed first
 * to the weakly held playing view and then to the optional strong playerListener. prepare always
 * releases the previous player before creating a new one, so at most one player exists at a time.
 * The surface, the mute flag and the last buffering percentage and video size are kept here, so a
 * new player or a new view can pick them up. init must run before prepare for local URIs to be
 * opened through the content resolver.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.lang.ref.WeakReference;

/**
 * Owns one MediaPlayer and passes its events to the video view that plays through it (the
 * listener) and to an optional extra observer (the player listener).
 */
public class VideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Set by init to the application context, so no Activity is held.
     */
    public Context context;
    public MediaPlayer mediaPlayer;
    /**
     * A weak reference, so a discarded view is not kept alive; listener() returns null once it has
     * been collected.
     */
    private WeakReference<VideoPlayerListener> listener;
    private WeakReference<VideoPlayerListener> lastListener;
    /**
     * Held strongly, unlike listener, until it is replaced with another value or null.
     */
    private VideoPlayerListener playerListener;
    /**
     * Remembered so that a player created later by prepare can attach to an already available
     * surface.
     */
    private Surface surface;
    private String playTag = "";
    private int playPosition = -22;
    private int currentVideoWidth = 0;
    private int currentVideoHeight = 0;
    private int bufferPoint = 0;
    private boolean mute = false;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Drops any previous player and starts preparing url; the listener hears onPrepared when it
     * can start.
     */
    public void prepare(String url, boolean looping) {
        // The old player is released first, and the buffering and size values are reset so that
        // stale values are not read before the new player reports its own.
        release();
        bufferPoint = 0;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            if (context != null && url != null && !url.startsWith("http") && !url.startsWith("/")) {
                mediaPlayer.setDataSource(context, android.net.Uri.parse(url));
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.setLooping(looping);
            // The volume does not carry over between players, so the current mute flag is applied
            // to every new one.
            applyMute();
            if (surface != null && surface.isValid()) {
                mediaPlayer.setSurface(surface);
            }
            // Preparation is asynchronous: the call returns at once, and onPrepared later tells
            // the listener that playback can start.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error("VideoManager prepare failed: " + e.getMessage());
            // A setup failure is reported through the same onError path as player errors, with
            // MEDIA_ERROR_UNKNOWN and an extra of 0.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                // An invalid or null surface detaches the video output instead of passing an
                // unusable surface.
                mediaPlayer.setSurface(surface != null && surface.isValid() ? surface : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseSurface(Surface surface) {
        // The surface is detached only if it is the one currently set, so an old view tearing down
        // its own surface cannot take the output away from a newer one.
        if (surface != null && surface == this.surface) {
            setDisplay(null);
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        // Returns 0 when there is no player, for example after release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Releases the player; the manager itself stays usable for the next prepare.
     */
    public void release() {
        if (mediaPlayer != null) {
            // The field is cleared before release is called, so it is already null even if release
            // throws.
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This reset happens even when there was no player to release.
        bufferPoint = 0;
    }

    public int getBufferPoint() {
        return bufferPoint;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    public VideoPlayerListener listener() {
        // Returns null either when no listener was set or when it has been garbage-collected.
        return listener == null ? null : listener.get();
    }

    public void setListener(VideoPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(VideoPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    /**
     * An extra observer that hears the same player events as the playing view.
     */
    public void setPlayerListener(VideoPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setMute(boolean mute) {
        // Applied to the current player right away and kept for every player that prepare creates
        // later.
        this.mute = mute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Every callback uses the same order: the playing view first, then playerListener.
        if (listener() != null) {
            listener().onPrepared();
        }
        if (playerListener != null) {
            playerListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener() != null) {
            listener().onAutoCompletion();
        }
        if (playerListener != null) {
            playerListener.onAutoCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage is stored before listeners are told, so they can read getBufferPoint
        // during the callback.
        bufferPoint = percent;
        if (listener() != null) {
            listener().onBufferingUpdate(percent);
        }
        if (playerListener != null) {
            playerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (listener() != null) {
            listener().onSeekComplete();
        }
        if (playerListener != null) {
            playerListener.onSeekComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener() != null) {
            listener().onError(what, extra);
        }
        if (playerListener != null) {
            playerListener.onError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer will not follow it with an
        // onCompletion call.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener() != null) {
            listener().onInfo(what, extra);
        }
        if (playerListener != null) {
            playerListener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored first because onVideoSizeChanged passes no arguments, so listeners
        // read it through getCurrentVideoWidth and getCurrentVideoHeight.
        currentVideoWidth = width;
        currentVideoHeight = height;
        if (listener() != null) {
            listener().onVideoSizeChanged();
        }
        if (playerListener != null) {
            playerListener.onVideoSizeChanged();
        }
    }
}
