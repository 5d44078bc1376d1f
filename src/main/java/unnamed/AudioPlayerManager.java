/*
 * Switches the chat's audio route through the system AudioManager: normal mode with the
 * speakerphone on for the loudspeaker, or communication mode with it off for the earpiece.
 * Playback state and stopping come from VoicePlayer2, and stop() always restores the loudspeaker
 * so the next sound is not left on the earpiece. Each call fetches AudioManager from the
 * application context; nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Where the chat's voice playback is heard: the loudspeaker, the earpiece (phone at the ear) or a
 * wired headset. Playing and stopping go through VoicePlayer2.
 */
public class AudioPlayerManager {

    private static AudioPlayerManager instance;

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    private AudioManager audioManager() {
        return (AudioManager) MiChatApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isPlaying() {
        return VoicePlayer2.isPlaying();
    }

    public void stop() {
        VoicePlayer2.stop();
        switchToSpeaker();
    }

    /**
     * With a wired headset in, the sound stays in the headset whatever the proximity sensor says.
     */
    public boolean isHeadsetMode() {
        return audioManager().isWiredHeadsetOn();
    }

    public void switchToSpeaker() {
        AudioManager am = audioManager();
        // The order is the reverse of switchToEarpiece: the mode returns to normal first, then the
        // speaker turns on.
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
    }

    public void switchToEarpiece() {
        AudioManager am = audioManager();
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * A function panel opened over the chat: the user looks at the screen, so the sound comes back
     * from the earpiece to the loudspeaker, unless a headset is in.
     */
    public void onPanelOpened() {
        if (!isHeadsetMode()) {
            switchToSpeaker();
        }
    }
}
