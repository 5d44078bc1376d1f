/*
 * Data holder for one sticker, keeping only its image URL.
 */
package com.mm.michat.liveroom.model;

/**
 * A sticker the anchor can lay over the live picture: its background image.
 */
public class LiveStickersEntity {

    public String url;
}
