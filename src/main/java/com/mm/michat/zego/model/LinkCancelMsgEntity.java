package com.mm.michat.zego.model;

/**
 * Body of the custom IM message that cancels an audience link request; the message carries only
 * its command type.
 */
public class LinkCancelMsgEntity {
}
