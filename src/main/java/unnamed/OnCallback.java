/*
 * Generic single-method hook, where T is whatever answer the caller is waiting for.
 */
package unnamed;

/** One-shot answer of the picture selector's hooks (e.g. whether a permission was granted). */
public interface OnCallback<T> {
    void onCall(T data);
}
