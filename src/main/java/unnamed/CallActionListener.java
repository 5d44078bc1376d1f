/*
 * Both methods get the target user, the action code and the call model; failure adds the error
 * code and message.
 */
package unnamed;

import com.mm.michat.trtc.model.CallModel;

/**
 * Told how the sending of a call signal (action 129 dial, 130 accept, 131 cancel, 132 no answer,
 * 133 reject, 134 hang up, 135 busy) to userId ended.
 */
public interface CallActionListener {

    void onSendSuccess(String userId, int action, CallModel callModel);

    void onSendFailed(String userId, int errCode, String errMsg, int action, CallModel callModel);
}
