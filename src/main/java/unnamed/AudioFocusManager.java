/*
 * Requests and releases audio focus for the voice-call stream through the system AudioManager,
 * using one listener set beforehand with setListener. The same listener must still be set when
 * abandonFocus runs, because the platform matches the release to the listener that made the
 * request.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Holds the audio focus for a call page: other sounds pause while a call goes on.
 */
public class AudioFocusManager {

    private static final AudioFocusManager instance = new AudioFocusManager();
    private AudioManager.OnAudioFocusChangeListener listener;

    public static AudioFocusManager getInstance() {
        return instance;
    }

    public void setListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the focus; focusGain is one of AudioManager.AUDIOFOCUS_GAIN*.
     */
    public boolean requestFocus(int focusGain) {
        AudioManager audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        // Only an immediate grant counts as success; a failed or delayed result returns false.
        return audioManager.requestAudioFocus(listener, AudioManager.STREAM_VOICE_CALL, focusGain)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonFocus() {
        AudioManager audioManager = (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // With no listener there is nothing to release, so the call is skipped.
        if (audioManager != null && listener != null) {
            audioManager.abandonAudioFocus(listener);
        }
    }
}
