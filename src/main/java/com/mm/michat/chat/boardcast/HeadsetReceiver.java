/*
 * Reacts only to ACTION_HEADSET_PLUG. The audio service comes from the context given at
 * construction, not the one passed to onReceive. Plugging in uses AudioManager directly, while
 * unplugging goes through AudioPlayerManager.
 */
package com.mm.michat.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import unnamed.AudioPlayerManager;

/**
 * Registered by a chat screen while it is open: a wired headset plugged in takes the voice
 * messages' sound (loudspeaker off); pulled out, the sound comes back to the loudspeaker.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    private final Context context;

    public HeadsetReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        // The state extra is 1 when plugged in. Any other value, including a missing extra read as
        // 0, takes the unplugged path.
        if (intent.getIntExtra("state", 0) == 1) {
            AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            am.setMode(AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(false);
        } else {
            AudioPlayerManager.getInstance().switchToSpeaker();
        }
    }
}
