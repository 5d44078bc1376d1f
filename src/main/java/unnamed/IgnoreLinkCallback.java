/*
 * Callback passed with the decline message. It keeps the listener but does nothing on either
 * success or failure.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

public class IgnoreLinkCallback implements LinkMessageCallback {

    public final LinkDialogListener listener;

    public IgnoreLinkCallback(LinkDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ChatMessage chatMessage) {

    }

    @Override
    public void onFail(int code, String msg) {

    }
}
