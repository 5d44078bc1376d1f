/*
 * Process-wide singleton holding a weak reference to the login page's agreement check box, so code
 * elsewhere can check whether it is ticked.
 */
package unnamed;

import android.widget.CheckBox;

import com.mm.michat.app.MiChatApplication;

import java.lang.ref.WeakReference;

/**
 * Holds the "I have read the agreement" check box of the login page on screen, so click handlers
 * elsewhere can refuse to go on until it is ticked. Without a registered box the answer is a fresh
 * unticked one.
 */
public final class AgreementHelper {
    private static final AgreementHelper INSTANCE = new AgreementHelper();

    /**
     * Weak so the singleton does not keep the login page's views alive after the page is gone; it
     * starts out empty.
     */
    private WeakReference<CheckBox> checkBox = new WeakReference<>(null);

    private AgreementHelper() {
    }

    public static AgreementHelper getInstance() {
        return INSTANCE;
    }

    /** The login page registers its agreement box when it shows. */
    public void setCheckBox(CheckBox box) {
        checkBox = new WeakReference<>(box);
    }

    public CheckBox getCheckBox() {
        CheckBox box = checkBox.get();
        // If the box was collected or never set, a new unticked box on the application context is
        // returned. Callers then read "not agreed" and never get null, and ticking that
        // stand-alone box changes nothing elsewhere.
        if (box == null) {
            box = new CheckBox(MiChatApplication.getInstance());
            box.setChecked(false);
        }
        return box;
    }
}
