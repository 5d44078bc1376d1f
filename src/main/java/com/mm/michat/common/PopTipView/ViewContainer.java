/*
 * Routes key events by handler: with one set, the container passes each event to it instead of to
 * its children, and without one it dispatches normally.
 */
package com.mm.michat.common.PopTipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root of the floating pop-tip views (invitations, live notices) that are added straight to the
 * window manager: it hands the key events the window receives (e.g. BACK) to its handler.
 */
public class ViewContainer extends FrameLayout {

    /** Gets the key events of a pop-tip window. */
    public interface KeyEventHandler {
        void onKeyEvent(KeyEvent event);
    }

    private KeyEventHandler keyEventHandler;

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventHandler(KeyEventHandler handler) {
        this.keyEventHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventHandler != null) {
            keyEventHandler.onKeyEvent(event);
            // Every key event, down and up alike, is reported as handled once a handler is set, so
            // children and the window's default handling never see it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
