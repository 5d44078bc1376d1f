/*
 * Maps an index to an optional Resolution and reports whether that index can be selected; EMPTY
 * returns null and false for every index.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface Selector {
    Selector EMPTY = new Selector() {
        @Nullable
        @Override
        public Resolution select(int index) {
            return null;
        }

        @Override
        public boolean isSelectable(int index) {
            return false;
        }
    };

    @Nullable
    Resolution select(int index);

    boolean isSelectable(int index);
}
