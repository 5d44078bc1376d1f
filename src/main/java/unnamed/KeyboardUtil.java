/*
 * Shows and hides the soft keyboard, estimates whether it is open, and supplies the sizes and root
 * view that popups use. Both hide paths end in hideKeyboard(View), which needs only a window
 * token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers for the chat and input screens.
 */
public class KeyboardUtil {

    /**
     * Height the emoticon panels take when the keyboard's real height is not known: 300dp.
     */
    private static final int DEF_KEYBOARD_HEIGHT_DP = 300;

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Makes the view focusable first, because requestFocus does nothing on a view that cannot
        // take focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard opened for the view's window.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard no matter how it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of an activity's window; any other context has no window to close it
     * for.
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        // Falls back to the decor view when nothing has focus, since any view of the window gives
        // the same token.
        hideKeyboard(focus != null ? focus : ((Activity) context).getWindow().getDecorView());
    }

    /**
     * True when the visible part of the window is shorter than the screen by more than a quarter,
     * which only an open keyboard does.
     */
    public static boolean isKeyboardShowing(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int screenHeight = root.getRootView().getHeight();
        // For example, a 2000-pixel screen whose visible frame ends at 1200 has 800 pixels
        // covered, more than 500, so the keyboard counts as showing.
        return screenHeight - r.bottom > screenHeight / 4;
    }

    public static int getKeyboardHeight(Context context) {
        // Always the 300dp default converted to pixels for this device's density; the real
        // keyboard is never measured.
        return DensityUtil.dp2px(context, DEF_KEYBOARD_HEIGHT_DP);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The activity's content view, the parent popups are shown over.
     */
    public static View getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
