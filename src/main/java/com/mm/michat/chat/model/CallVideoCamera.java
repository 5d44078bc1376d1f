/*
 * Two public string fields and no behaviour beyond carrying them.
 */
package com.mm.michat.chat.model;

/**
 * Camera on/off notice sent to the other side of a video call.
 */
public class CallVideoCamera {

    public String param;
    public String sender_userId;
}
