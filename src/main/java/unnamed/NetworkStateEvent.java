/*
 * Carries one flag, set only by the constructor, that tells whether the network is connected.
 */
package unnamed;

/**
 * Posted when the network came up or went down.
 */
public class NetworkStateEvent {
    private boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
