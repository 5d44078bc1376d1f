/*
 * Receives one result as a status code, a message and content text.
 */
package unnamed;

public interface ResultCallback {
    void onResult(int statusCode, String message, String content);
}
