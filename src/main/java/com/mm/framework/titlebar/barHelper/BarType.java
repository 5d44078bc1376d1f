/*
 * Five item kinds as plain constants that carry no data or behaviour of their own.
 */
package com.mm.framework.titlebar.barHelper;

/**
 * Kind of title bar item: plain text, text with the back icon, image, main/sub text pair, or a
 * caller's own view.
 */
public enum BarType {
    TTextView, TBackText, TImageView, TMainSubText, TCustomView
}
