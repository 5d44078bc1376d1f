/*
 * Three callbacks, one per dialog button, each given the dialog.
 */
package unnamed;

import android.app.Dialog;

/**
 * Which button of a dialog was pressed.
 */
public interface DialogCallback {
    void onPositive(Dialog dialog);

    void onNegative(Dialog dialog);

    void onNeutral(Dialog dialog);
}
