/*
 * A callback interface: format receives a non-null value and returns the text to show for it.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns a picker value into the text shown for it.
 */
public interface ValueFormatter {
    String format(@NonNull Object value);
}
