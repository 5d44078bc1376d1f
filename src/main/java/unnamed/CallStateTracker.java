/*
 * A single shared instance writes both flags together: both become 1 when the remote side enters,
 * and both go back to 0 when the call stops.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

/**
 * Keeps the app-wide call flags (MiChatApplication.callState and callStatus) in step with the
 * call engine: set while a one-to-one call is connected, cleared when it stops. Other screens
 * read them to refuse a second call, recording or camera use during a call.
 */
public class CallStateTracker {

    private static final CallStateTracker instance = new CallStateTracker();

    public static CallStateTracker getInstance() {
        return instance;
    }

    /**
     * The other side entered the call's room: the call is connected.
     */
    public void onRemoteEnter() {
        // Set as a pair so a reader may check either flag.
        MiChatApplication.callState = 1;
        MiChatApplication.callStatus = 1;
    }

    /**
     * The call stopped; lastState is the engine's state before it stopped (-1 idle, 0 ringing,
     * 1 connected).
     */
    public void onCallStop(int lastState) {
        MiChatApplication.callState = 0;
        MiChatApplication.callStatus = 0;
    }
}
