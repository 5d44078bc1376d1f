/*
 * A process-wide list of listeners for send results: screens register and unregister themselves.
 * The sending code calls dispatchSent or dispatchFailed, which calls every listener in
 * registration order on the caller's thread.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the screens that want to hear about the send result of shown chat messages and passes
 * each result to all of them.
 */
public class MessageSendResultRegistry {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile MessageSendResultRegistry instance;
    /**
     * Copy-on-write lets a listener unregister itself inside onSendResult; each dispatch walks the
     * snapshot taken when it began.
     */
    private final CopyOnWriteArrayList<MessageSendResultListener> callbacks = new CopyOnWriteArrayList<>();

    public static MessageSendResultRegistry getInstance() {
        if (instance == null) {
            synchronized (MessageSendResultRegistry.class) {
                if (instance == null) {
                    instance = new MessageSendResultRegistry();
                }
            }
        }
        return instance;
    }

    public void register(MessageSendResultListener callback) {
        // Null and already registered listeners are ignored, so each listener hears a result once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(MessageSendResultListener callback) {
        callbacks.remove(callback);
    }

    public void dispatchSent(ChatMessage chatMessage) {
        for (MessageSendResultListener callback : callbacks) {
            callback.onSendResult(0, 0, chatMessage);
        }
    }

    public void dispatchFailed(ChatMessage chatMessage, int errorCode) {
        for (MessageSendResultListener callback : callbacks) {
            // Failures always use code 1; the IM error code is passed on unchanged.
            callback.onSendResult(1, errorCode, chatMessage);
        }
    }
}
