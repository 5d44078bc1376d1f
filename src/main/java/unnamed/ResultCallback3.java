package unnamed;

public interface ResultCallback3 {
    /**
     * Receives the selection event; the argument is marked non-null.
     */
    void onResult(@NonNull2 SelectionEvent t);
}
