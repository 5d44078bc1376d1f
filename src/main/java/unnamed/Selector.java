package unnamed;

public interface Selector {
    /**
     * A shared selector in which no index is ever selectable.
     */
    Selector EMPTY = new Selector() {
        @NonNull2
        @Override
        public Resolution select(int index) {
            return null;
        }

        @Override
        public boolean isSelectable(int index) {
            return false;
        }
    };

    @NonNull2
    Resolution select(int index);

    boolean isSelectable(int index);
}
