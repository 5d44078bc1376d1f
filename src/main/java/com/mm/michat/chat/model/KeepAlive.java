package com.mm.michat.chat.model;

/**
 * Marker for the keep-alive custom message; the message itself carries the screen state.
 */
public class KeepAlive {
}
