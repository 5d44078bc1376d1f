/*
 * Mutable holder with no logic: callers read and write its five public fields directly, and
 * nothing checks or links them.
 */
package com.mm.michat.liveroom.model;

/**
 * The anchor's live cover as the server last reported it: cover image (or the one under review),
 * its version, whether a new image may be uploaded, the title and when the cover was taken in.
 */
public class LiveCoverData {

    public int version;
    public int update_img;
    public String cover_img;
    public String title;
    public long timestamp;
}
