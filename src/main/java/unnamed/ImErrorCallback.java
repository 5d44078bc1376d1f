/*
 * Success and failure arrive through the same method and are told apart by code.
 */
package unnamed;

/**
 * Told the result of each IM init, login and logout step: code 0 on success, else the error code.
 */
public interface ImErrorCallback {
    void onResult(int code, String error);
}
