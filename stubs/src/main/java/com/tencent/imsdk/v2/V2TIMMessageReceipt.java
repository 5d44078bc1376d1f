// Stand-in for the Tencent IM SDK V2TIM API (com.tencent.imsdk, not served; a small in-process IM):
// a read receipt: userID has read the conversation with the receiver up to timestamp.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
