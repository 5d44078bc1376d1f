// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// the profile of a user.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
