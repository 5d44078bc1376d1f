/*
 * Immutable dialog settings: whether the title and cancel control appear, whether the dialog can
 * be cancelled, the title, and button labels that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class DialogOptions {
    public final boolean showTitle;
    public final boolean showCancel;
    public final boolean cancelable;
    public final String title;
    @Nullable
    public final String positiveText;
    @Nullable
    public final String negativeText;

    /**
     * Every field is fixed here, so a changed option needs a new instance.
     */
    public DialogOptions(boolean showTitle, boolean showCancel, boolean cancelable, String title, @Nullable String positiveText, @Nullable String negativeText) {
        this.showTitle = showTitle;
        this.showCancel = showCancel;
        this.cancelable = cancelable;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }
}
