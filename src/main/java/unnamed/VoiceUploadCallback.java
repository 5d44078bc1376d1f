/*
 * T is the server's result. The bean comes back on failure too, so a caller can mark that exact
 * message as failed.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVoiceBean;

/**
 * Both methods carry the MessageVoiceBean that was uploaded, so this callback serves voice
 * message uploads.
 */
public interface VoiceUploadCallback<T> {
    void onSuccess(T result, MessageVoiceBean messageBean);

    void onFail(int error, String message, MessageVoiceBean messageVoiceBean);
}
