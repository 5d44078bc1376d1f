package unnamed;

import android.widget.Spinner;

import androidx.annotation.RestrictTo;

/**
 * Binds the "android:popupBackground" attribute to {@link Spinner}'s popup background drawable.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@AttributeSetters({
    // Data binding calls setPopupBackgroundDrawable on a Spinner when a layout sets
    // android:popupBackground.
    @AttributeSetter(attribute = "android:popupBackground",
        method = "setPopupBackgroundDrawable",
        type = Spinner.class)
})
public class SpinnerPopupBackgroundBinding {

}
