/*
 * Keeps function views in a SparseArray by int key, all added as full-size children, and shows at
 * most one of them at a time. toggleFuncView chooses between the soft keyboard and a function
 * view. showFuncView makes one view visible, records its key in currentFuncKey and opens the
 * panel, while hideAllFuncView hides everything and resets the key. Both go through
 * setVisibility(boolean), which sizes the panel from panelHeight, so updateHeight should run
 * before the panel first opens. Each open or close is reported to every OnFuncKeyBoardListener.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under a chat input bar: holds function views (emoticons, gifts, more...) by key and
 * shows one at a time in place of the soft keyboard.
 */
public class FuncLayout extends LinearLayout {

    /** No function view is shown, only the soft keyboard (if any). */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    /**
     * The first view stored under a key stays for good; views are never removed from the map or
     * the layout.
     */
    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> keyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener funcChangeListener;
    /**
     * Key of the shown function view; isOnlyShowSoftKeyboard reads it.
     */
    private int currentFuncKey = DEF_KEY;
    /**
     * Height applied on open; it stays 0 until updateHeight is called.
     */
    protected int panelHeight = 0;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds the view under key; a key that already has a view keeps it.
     */
    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        // The close listeners are told even when the panel was already closed.
        setVisibility(false);
    }

    /**
     * Shows the view of key, or, when it is already shown, gives the soft keyboard back to the
     * edit text (or closes it when it is open).
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // When the key is already shown, the function view stays visible and currentFuncKey is
        // unchanged; only the keyboard state flips.
        if (getCurrentFuncKey() == key) {
            if (isSoftKeyboardPop) {
                closeSoftKeyboard(editText);
            } else {
                openSoftKeyboard(editText);
            }
        } else {
            // A key with no view still closes the keyboard here, since showFuncView then returns
            // without showing anything.
            if (isSoftKeyboardPop) {
                closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // An unknown key changes nothing: no view is hidden and no listener is told.
        if (funcViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        // The keyboard listeners hear of the opening before the change listener gets the key.
        setVisibility(true);
        if (funcChangeListener != null) {
            funcChangeListener.onFuncChange(currentFuncKey);
        }
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public void updateHeight(int height) {
        this.panelHeight = height;
    }

    /**
     * Opens the panel at its height, or folds it to nothing, telling the keyboard listeners.
     */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (visible) {
            setVisibility(VISIBLE);
            // Only a positive panelHeight is applied; otherwise the current layout height is kept,
            // which is 0 after an earlier close.
            if (params != null && panelHeight > 0) {
                params.height = panelHeight;
            }
            for (OnFuncKeyBoardListener listener : keyBoardListeners) {
                // Listeners receive the stored panelHeight, which is 0 if updateHeight was never
                // called.
                listener.onFuncPop(panelHeight);
            }
        } else {
            setVisibility(GONE);
            if (params != null) {
                params.height = 0;
            }
            for (OnFuncKeyBoardListener listener : keyBoardListeners) {
                listener.onFuncClose();
            }
        }
        // Reassigning the params is what makes the new height take effect in the next layout.
        if (params != null) {
            setLayoutParams(params);
        }
    }

    public boolean isOnlyShowSoftKeyboard() {
        return currentFuncKey == DEF_KEY;
    }

    public void addOnFuncKeyBoardListener(OnFuncKeyBoardListener listener) {
        keyBoardListeners.add(listener);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        this.funcChangeListener = listener;
    }

    private void openSoftKeyboard(EditText editText) {
        // Focus is forced onto the edit text first, since showSoftInput acts on the view holding
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void closeSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null edit text, closing does nothing.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Told when the panel opens (with its height) and when it closes.
     */
    public interface OnFuncKeyBoardListener {
        void onFuncPop(int height);

        void onFuncClose();
    }

    /**
     * Told which function view is shown (DEF_KEY for none).
     */
    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }
}
