/*
 * Receives one outcome as an error code plus a description.
 */
package unnamed;

public interface ResultCallback5 {

    void onResult(int error_code, String error_desc);

}
