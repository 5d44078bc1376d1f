/*
 * Plays raw audio resources through a single static MediaPlayer shared by the whole process. play
 * reuses the player if one exists, resetting it before loading the new resource, and creates one
 * otherwise. Completion, errors and stop() all release the player and set it to null, so the next
 * play builds a new one.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

public class RawMediaPlayer {

    /**
     * Null before anything has been played, and again after stop or after an error releases it.
     */
    private static MediaPlayer player;//音频播放器
    public static String TAG = "PlayMedia";

    public static MediaPlayer getPlayer() {
        return player;
    }

    /**
     * 获取当前播放时间
     */
    public synchronized static int getPosition() {
        try {
            if (player != null) {
                return player.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also returns 0 when there is no player or the call throws.
        return 0;
    }

    /**
     * 是否正在播放
     */
    public static boolean isPlaying() {
        if (player == null) {
            Log.i(TAG, "isPlaying = false");
            return false;
        } else {
            if (player.isPlaying()) {
                Log.i(TAG, "isPlaying = true");
            }
            return true;
        }
    }

    /**
     * 播放音频
     */
    public synchronized static void play(int raw) {
        try {
            // reset puts a reused player back into its idle state, which setDataSource requires.
            if (player == null) {
                player = new MediaPlayer();
            } else {
                player.reset();
            }
            Resources res = MiChatApplication.getInstance().getResources();
            // Reads the resource through its file descriptor with offset and length, because a raw
            // resource is stored inside the APK.
            AssetFileDescriptor afd = res.openRawResourceFd(raw);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setLooping(false);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "播放完毕");
                    FileLogger.printDebug(TAG, "--setOnCompletionListener");
                    // Releasing on completion means a finished sound leaves no player behind.
                    stop();
                }
            });
            // The stream type has to be set before prepare to take effect.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares synchronously on the calling thread before playback starts.
            player.prepare();
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    // Releases and clears the shared player. Returning true marks the error as
                    // handled, so the completion listener is not called for it.
                    player.reset();
                    player.release();
                    player = null;
                    FileLogger.printDebug(TAG, "setOnErrorListener");
                    return true;
                }
            });
            player.seekTo(0);
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止音频播放
     */
    public static void stop() {
        try {
            if (player != null) {
                // Releasing the player and setting the field to null stops a released player from
                // being used again.
                player.stop();
                player.reset();
                player.release();
                player = null;
                Log.i(TAG, "stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
