/*
 * Three possible ends: completion with a result object, an exception, or cancellation.
 */
package unnamed;

/**
 * Outcome of one share.
 */
public interface ShareListener {

    void onComplete(Object result);

    void onError(Exception e);

    void onCancel();
}
