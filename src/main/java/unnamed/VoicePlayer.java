/*
 * Plays one local audio file at a time through a single MediaPlayer shared by all callers,
 * reporting progress through a PlayCallback. play checks the file size, then prepares and starts
 * the player synchronously. stop stops, resets and releases the player and drops the reference, so
 * the next play builds a new one. The callback is invoked without a null check, so setCallback has
 * to run before play or stop.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.mm.michat.R;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class VoicePlayer {
    private static VoicePlayer instance = null;
    /**
     * Static, so getCurrentPosition can read it without the instance. It is null before the first
     * play and after each stop, when the position reads as 0.
     */
    private static MediaPlayer player = null;
    private PlayCallback callback = null;

    public static int getCurrentPosition() {
        if(player!=null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public static VoicePlayer getInstance() {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer();
                }
            }
        }
        return instance;
    }

    public void play(String url, MediaPlayer.OnCompletionListener completion, MediaPlayer.OnErrorListener error) {
        if (player == null) {
            player = new MediaPlayer();
        }

        // A size of zero or less ends with onFailed before the player is touched.
        long length = FileUtil.getFileSize(new File(url));
        if (length <= 0) {
            ToastUtil2.showShortImgToast("录音文件异常！请重试", R.drawable.toast_warning);
            callback.onFailed();
            return;
        }

        // If the player is already playing, the new file is not started: only onStopped is
        // reported, and the current sound keeps playing.
        if (player != null && !player.isPlaying()) {
            try {
                callback.onPrepared();

                player.setDataSource(url);
                player.prepare();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnCompletionListener(completion);
                player.setOnErrorListener(error);
                player.start();
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                // Trace: a setDataSource failure reports onFailed, then stop releases the player
                // and, if release succeeds, also reports onStopped.
                callback.onFailed();
                stop();
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            callback.onStopped();
        }
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    public void stop() {
        if (player != null) {
            try {
                // The inner catch lets reset and release still run when stop is refused because
                // the player was never started.
                try {
                    player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                player.reset();
                player.release();
                callback.onStopped();
            } catch (IllegalArgumentException e) {
                callback.onFailed();
                e.printStackTrace();
            } finally {
                // Runs even when release fails, so a broken player is never reused.
                player = null;
            }
        } else {
            callback.onStopped();
        }
    }

    public interface PlayCallback {
        void onStopped();

        void onPrepared();

        void onFailed();
    }
}
