/*
 * Keeps at most one clip MediaPlayer in static state, guarded by the class lock. play stops the
 * previous clip, installs a fresh player and records the caller's index, which getPlayingIndex
 * reports back. Completion, error and stop all go through release. release frees a player and
 * clears the shared fields only if that player is still the current one. pause and resume act on
 * the same player. Prompt sounds use a separate short-lived ToneGenerator and never touch the clip
 * state. getDuration opens its own throwaway player to measure a file.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;

/**
 * Plays one voice clip at a time (a local file or a URL) on a shared MediaPlayer, and the short
 * prompt sounds of the app.
 */
public class VoicePlayer2 {

    private static final String TAG = "VoicePlayer2";

    /** The new message sound. */
    public static final int DEFAULT_TYPE = 0;
    /** Played when a shake (a new random match) starts. */
    public static final int SHAKE_EFFECT = 1;
    /** Played when the shake has found its result. */
    public static final int RESULT_EFFECT = 2;

    /**
     * The player for the current clip, or null when nothing is loaded. It is replaced by play and
     * cleared by release.
     */
    private static MediaPlayer player;
    /**
     * True only between pause and resume, or until release. It lets getPlayingIndex keep reporting
     * the index of a paused clip.
     */
    private static boolean paused = false;
    /** The index given to the clip playing now, or -1. */
    private static int playingIndex = -1;

    /**
     * A paused clip still counts as current, so its index is kept. After completion the field
     * itself is not reset, but player is null and paused is false, so -1 is returned.
     */
    public static synchronized int getPlayingIndex() {
        return isPlaying() || paused ? playingIndex : -1;
    }

    /**
     * isPlaying can throw IllegalStateException on a player in the wrong state. That case is
     * reported as not playing.
     */
    public static synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Plays the clip at url, stopping the one playing. The listener hears onComplete(index) when
     * it ends and onError(index) when it cannot be played.
     */
    public static synchronized void play(String url, final int index, final VoicePlayListener listener) {
        // Releases any earlier player first, so two clips never sound together.
        stop();
        // Held in a final local so that the listeners below release this exact player, even after
        // a later play has replaced the static field.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        paused = false;
        playingIndex = index;
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Release runs before the listener, so when onComplete runs, getPlayingIndex
                    // already returns -1 for this clip.
                    release(mediaPlayer);
                    if (listener != null) {
                        listener.onComplete(index);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    release(mediaPlayer);
                    if (listener != null) {
                        listener.onError(index);
                    }
                    // Returning true tells MediaPlayer that the error was handled, so it does not
                    // also call the completion listener.
                    return true;
                }
            });
            // prepare is synchronous. For a URL it waits for the data while the class lock is
            // held, so other calls into this class wait as well.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Logger.error(TAG + " play " + url + " " + e.getMessage());
            release(mediaPlayer);
            if (listener != null) {
                listener.onError(index);
            }
        }
    }

    /**
     * Plays one of the app's prompt sounds (DEFAULT_TYPE, SHAKE_EFFECT, RESULT_EFFECT).
     */
    public static void play(int type) {
        // Maps the prompt type to a standard tone. Any value other than SHAKE_EFFECT or
        // RESULT_EFFECT, including DEFAULT_TYPE, plays the beep.
        int tone;
        if (type == SHAKE_EFFECT) {
            tone = ToneGenerator.TONE_PROP_PROMPT;
        } else if (type == RESULT_EFFECT) {
            tone = ToneGenerator.TONE_PROP_ACK;
        } else {
            tone = ToneGenerator.TONE_PROP_BEEP;
        }
        try {
            // Creates a new generator on each call, on the notification stream at half of
            // MAX_VOLUME. The tone lasts 300 ms.
            final ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME / 2);
            generator.startTone(tone, 300);
            // The generator is released on the main looper 400 ms later, 100 ms after the tone
            // ends, so the tone is not cut short. Posting to the main looper means this works from
            // any calling thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    generator.release();
                }
            }, 400);
        } catch (Exception e) {
            Logger.error(TAG + " play sound " + e.getMessage());
        }
    }

    /**
     * Only a player that is actually playing is paused, so calling pause twice or while idle
     * changes nothing.
     */
    public static synchronized void pause() {
        if (isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    /**
     * Restarts only a clip this class paused. A finished or stopped clip has a null player and
     * stays stopped.
     */
    public static synchronized void resume() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /**
     * Uses the same release path as completion, so the shared state is cleared the same way, but
     * no listener is told.
     */
    public static synchronized void stop() {
        if (player != null) {
            MediaPlayer old = player;
            release(old);
        }
    }

    /**
     * Frees the given player, logging rather than throwing if it is already in a bad state.
     */
    private static synchronized void release(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Exception e) {
            Logger.error(TAG + " release " + e.getMessage());
        }
        // Only the current player clears the shared fields. A late callback from a replaced player
        // must not wipe out the clip that replaced it.
        if (player == mediaPlayer) {
            player = null;
            paused = false;
        }
    }

    /**
     * The length of the clip at path in milliseconds, or 0 when it cannot be read.
     */
    public static int getDuration(String path) {
        // Uses a separate player, so measuring never disturbs the clip being played.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            // Releases the throwaway player on both the success path and the failure path.
            mediaPlayer.release();
        }
    }

    /**
     * The media volume, which voice clips play at.
     */
    public static int getVolume(AudioManager audioManager) {
        // A null AudioManager reads as volume 0 instead of throwing.
        if (audioManager == null) {
            return 0;
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Steps the media stream one notch up and shows the system volume bar. A null manager is
     * ignored.
     */
    public static void raiseVolume(AudioManager audioManager) {
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Steps the media stream one notch down and shows the system volume bar. A null manager is
     * ignored.
     */
    public static void lowerVolume(AudioManager audioManager) {
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }
}
