/*
 * Holds a single two-value enum used by the clean-screen views.
 */
package com.mm.michat.zego.widgets.cleanscreen.View;

/**
 * Values of the clean-screen views.
 */
public class Constants {

    /** The edge a clearing drag starts from. */
    public enum Orientation {
        LEFT, RIGHT
    }
}
