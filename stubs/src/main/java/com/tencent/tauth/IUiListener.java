// Stand-in for the QQ open SDK (com.tencent.tauth, not served): answer of a login, share or
// user-info call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
