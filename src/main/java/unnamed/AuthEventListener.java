/*
 * Listener contract that receives auth events and requests, with a nested factory that builds one
 * listener per call.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface AuthEventListener extends AuthSource {

    void onEvent(AuthEvent event);

    void onRequest(AuthRequest request);

    interface Factory {
        /** Creates a new event listener. */
        AuthEventListener create(AuthCall call, AuthRequest response, int sequenceNumber,
                                 AuthEvent protocol, @Nullable AuthChannel channelPartner);
    }
}
