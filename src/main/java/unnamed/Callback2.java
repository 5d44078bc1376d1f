/*
 * Single-method callback signalling that some work has finished, with no result passed.
 */
package unnamed;

public interface Callback2 {
    void onComplete();
}
