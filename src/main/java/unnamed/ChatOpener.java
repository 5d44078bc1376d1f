/*
 * Lazily created singleton whose open() first initialises the IM SDK through ConnectionManager,
 * passing the application instance and AppConstants.seedValue. Only when initSDK reports success
 * does it ask ConnectionManager to reconnect.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

/**
 * Opens the chat side once the one-key login SDK is ready: the signed-in account is logged in to
 * the IM, so its conversations and messages can arrive.
 */
public class ChatOpener {

    private static ChatOpener instance;

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized ChatOpener getInstance() {
        if (instance == null) {
            instance = new ChatOpener();
        }
        return instance;
    }

    public void open() {
        if (ConnectionManager.getInstance().initSDK(MiChatApplication.getInstance(), AppConstants.seedValue)) {
            ConnectionManager.getInstance().reconnect();
        }
    }
}
