/*
 * Detects the soft keyboard opening or closing by checking the activity window's visible frame on
 * every global layout pass and reporting large height changes to a listener. The constructor
 * registers the layout callback on the decor view, and attach then sets the listener. The callback
 * keeps the last accepted visible height as the baseline it compares each new height against.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {

    private View decorView;
    public int lastVisibleHeight;
    private KeyboardListener listener;

    public KeyboardWatcher(Activity act) {
        decorView = act.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyWatcher);
    }

    public static void attach(Activity act, KeyboardListener listener) {
        KeyboardWatcher watcher = new KeyboardWatcher(act);
        watcher.setListener(listener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);

            int currentVisibleHeight = rect.height();
            // A height of zero means no baseline yet, so the first layout pass only records the
            // height and reports nothing.
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = currentVisibleHeight;
                return;
            }
            // Changes of 200px or less fall through every branch and leave the baseline unchanged,
            // so small resizes never move it.
            if (lastVisibleHeight == currentVisibleHeight) {
                return;
            }
            // a change of more than 200px in visible height counts as the keyboard opening or closing
            if (lastVisibleHeight - currentVisibleHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardShown(lastVisibleHeight - currentVisibleHeight);
                }
                // The baseline moves only after a reported change: 1800 to 1100 reports shown with
                // 700, and 1100 becomes the new baseline.
                lastVisibleHeight = currentVisibleHeight;
            } else if (currentVisibleHeight - lastVisibleHeight > 200) {
                if (listener != null) {
                    listener.onKeyboardHidden(currentVisibleHeight - lastVisibleHeight);
                }
                lastVisibleHeight = currentVisibleHeight;
            }
        }
    };

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int heightOffset);
        void onKeyboardHidden(int heightOffset);
    }
}
