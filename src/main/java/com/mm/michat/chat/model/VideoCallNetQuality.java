/*
 * A single public int field and no behaviour.
 */
package com.mm.michat.chat.model;

/**
 * Network quality of a video call, sent to the other side.
 */
public class VideoCallNetQuality {

    public int quality;
}
