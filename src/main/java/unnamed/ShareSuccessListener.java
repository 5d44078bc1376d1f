/*
 * One no-argument callback, so it can be written as a lambda.
 */
package unnamed;

/**
 * The share went through.
 */
public interface ShareSuccessListener {
    void onSuccess();
}
