/*
 * Callback with two outcomes for a live room send; onError carries the failing module alongside
 * code and message.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

/**
 * Result of sending one live room chat message: the sent entity, or the module, code and text of
 * the failure.
 */
public interface SendCallback {

    void onSuccess(ChatEntity entity);

    void onError(String module, int errCode, String errMsg);
}
