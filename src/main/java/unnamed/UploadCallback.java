/*
 * Receives either an upload result or an error code and message, each with the MessageVideoBean
 * involved.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;

public interface UploadCallback<T> {
    void onSuccess(T uRLImageList, MessageVideoBean messageBean);

    void onFail(int error, String message, MessageVideoBean messageVideoBean);
}
