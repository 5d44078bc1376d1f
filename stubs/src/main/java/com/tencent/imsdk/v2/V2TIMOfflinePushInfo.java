// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// the push notice of a message for a receiver that is offline.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
