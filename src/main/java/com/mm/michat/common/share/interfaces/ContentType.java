/*
 * Kinds of content a share can carry, from plain TEXT and PICTURE to MUSIC and WEBPAG.
 */
package com.mm.michat.common.share.interfaces;

/**
 * What a share carries.
 */
public enum ContentType {
    TEXT,
    PICTURE,
    MUSIC,
    WEBPAG
}
