/*
 * An input field that forwards three events to optional listeners, each held in one field and
 * replaced by its setter. The back key is caught in dispatchKeyEventPreIme, before the input
 * method handles it. Size changes and text menu picks are passed on alongside the default
 * handling, which always still runs.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The chat input field: reports the back key (pressed while the soft keyboard is up), its own
 * size changes and the text menu items picked on it.
 */
public class EmoticonsEditText extends AppCompatEditText {

    private InputListener inputListener;
    private OnSizeChangedListener sizeChangedListener;
    private OnTextContextMenuListener textContextMenuListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only ACTION_UP counts, so one back press notifies once. The event still goes on to
        // super, so notifying does not consume it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && inputListener != null) {
            inputListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener is told after the default handling has run.
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener hears the menu id before the default action and cannot stop it; the return
        // value comes from super alone.
        if (textContextMenuListener != null) {
            textContextMenuListener.onTextContextMenuItem(id);
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Passing null stops the notifications, since each dispatch checks for a listener first.
     */
    public void setOnBackKeyClickListener(InputListener listener) {
        this.inputListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public void setOnTextContexListener(OnTextContextMenuListener listener) {
        this.textContextMenuListener = listener;
    }

    public interface InputListener {
        void onBackKeyClick();
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnTextContextMenuListener {
        void onTextContextMenuItem(int id);
    }
}
