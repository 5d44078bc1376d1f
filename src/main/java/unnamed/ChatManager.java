/*
 * One lazily made instance ties chat to the IM session. init() opens the database. On its first
 * run only, initAfterLogin() registers ChatNotificationReceiver and adds an incoming-call listener
 * to the call engine. Later logins just rerun init().
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.trtc.model.CallModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Sets up the IM side of chat: init() opens the local message database, initAfterLogin() runs after the IM
 * login and starts the delivery of incoming messages to ChatNotificationReceiver, and of call
 * invites to the call screens.
 */
public class ChatManager {

    /**
     * TRTC errors that do not concern a one-to-one call and are only logged: screen capture could
     * not start (-1308) or was not allowed (-1309).
     */
    public static final Set<Integer> ignoredErrorCodes = new HashSet<>(Arrays.asList(-1308, -1309));

    /**
     * Made on the first getInstance() call; that method is synchronized, so two threads cannot
     * each create one.
     */
    private static ChatManager instance;

    /**
     * Guarded by the instance lock through initAfterLogin, so registration happens once per
     * process.
     */
    private boolean receiverRegistered;

    /**
     * An invite to a call (IM signal 129) opens its call screen wherever the user is: the call is
     * kept by CallInterceptManager, which starts the screen as when the app comes to the front.
     * Held here because the call engine holds its listeners weakly.
     */
    private final TRTCVideoCallListener incomingCallListener = new TRTCVideoCallListener() {
        @Override
        public void onInvited(String sponsor, List<String> userIdList, int callType, CallModel model) {
            // The call is saved first so that it is already held when onEvent runs.
            CallInterceptManager.saveInterceptCall(model, 1, true);
            CallInterceptManager.getInstance().onEvent("onActivityStarted");
        }
    };

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    /**
     * Opens the message database and makes sure the conversation table exists.
     */
    public void init() {
        DatabaseHolder2.init(MiChatApplication.getInstance());
    }

    /**
     * Called on every IM login success; the message listener is added only the first time.
     */
    public synchronized void initAfterLogin() {
        // A repeat login only reruns init(); the receiver and listener are not added twice.
        if (receiverRegistered) {
            init();
            return;
        }
        receiverRegistered = true;
        ChatNotificationReceiver.getInstance().register();
        TRTCVideoCallImpl.getInstance(MiChatApplication.getInstance()).addListener(incomingCallListener);
    }
}
