/*
 * Consumes every back-key event, both down and up, so the dialog ignores back; other keys return
 * false and pass through.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Keeps a dialog open on the back key, so it closes only through its buttons.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
