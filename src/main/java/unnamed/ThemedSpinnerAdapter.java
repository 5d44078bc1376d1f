/*
 * Lets a spinner adapter inflate its drop-down views under a theme other than its context's.
 * ThemeHelper holds a default inflater for the context and an optional drop-down inflater;
 * setDropDownTheme chooses that inflater and the two getters read from it.
 */
package unnamed;


import androidx.appcompat.view.ContextThemeWrapper;
import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {

    final class ThemeHelper {
        private final Context context;
        private final LayoutInflater defaultInflater;
        private LayoutInflater dropDownInflater;

        public ThemeHelper(@NonNull Context context) {
            this.context = context;
            this.defaultInflater = LayoutInflater.from(context);
        }

        @NonNull
        public LayoutInflater getDropDownViewInflater() {
            LayoutInflater layoutInflater = this.dropDownInflater;
            // Falls back to the default inflater when no drop-down theme is set, so the result is
            // never null.
            return layoutInflater != null ? layoutInflater : this.defaultInflater;
        }

        @Nullable
        public Resources.Theme getDropDownTheme() {
            LayoutInflater layoutInflater = this.dropDownInflater;
            // With no drop-down inflater, whether never set or cleared with null, no theme is
            // reported.
            if (layoutInflater == null) {
                return null;
            }
            return layoutInflater.getContext().getTheme();
        }

        public void setDropDownTheme(@Nullable Resources.Theme theme) {
            if (theme == null) {
                this.dropDownInflater = null;
            } else if (theme == this.context.getTheme()) {
                this.dropDownInflater = this.defaultInflater;
            } else {
                this.dropDownInflater = LayoutInflater.from(new ContextThemeWrapper(this.context, theme));
            }
        }
    }

    @Nullable
    Resources.Theme getDropDownViewTheme();

    void setDropDownViewTheme(@Nullable Resources.Theme theme);
}
