// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// the answer of a call without a value; called on the main thread.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
