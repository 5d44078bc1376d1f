/*
 * Plays a short beep when recording starts and an acknowledgement tone when it stops, 150 ms each,
 * through one lazily built ToneGenerator on the music stream at volume 80. release frees the
 * generator, and the next play call builds a fresh one.
 */
package unnamed;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The short tones heard when a voice recording starts and stops.
 */
public class RecordSoundPlayer {

    private static RecordSoundPlayer instance;

    private ToneGenerator toneGenerator;

    public static synchronized RecordSoundPlayer getInstance() {
        if (instance == null) {
            instance = new RecordSoundPlayer();
        }
        return instance;
    }

    private ToneGenerator tones() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
        return toneGenerator;
    }

    public void playStart() {
        try {
            // Creation or playback failures are printed and swallowed, so callers never get an
            // exception from playing a tone.
            tones().startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playStop() {
        try {
            tones().startTone(ToneGenerator.TONE_PROP_ACK, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
